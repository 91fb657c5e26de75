package ralrarex.android.form;

import ralrarex.android.surface.TouchEvent;
import ralrarex.android.ui.Canvas;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.IApplication;

/**
 * A screen on the form manager's stack. update() runs once when the form first comes on top,
 * processInput() every frame while it is on top, paint() every frame while it is on the stack
 * (bottom to top), isReady() once when it leaves, and reset() when it is on top again after the
 * form above it closed.
 */
public abstract class FormBase {
	private final int formId;
	protected IApplication activity;
	boolean started;
	volatile boolean closed;
	private String leftLabel, rightLabel;

	protected FormBase(int formId) {
		this.formId = formId;
		activity = IApplication.getInstance();
	}

	public int getFormId() {
		return formId;
	}

	public boolean update() throws Exception {
		return true;
	}

	public boolean processInput() throws Exception {
		return true;
	}

	public void paint(Graphics g) {
	}

	/** The back key; false leaves the app once confirmExit agrees. */
	public boolean onBack() {
		return true;
	}

	/** The form is leaving the stack: release what it holds. */
	public boolean isReady() {
		return true;
	}

	public void reset() {
	}

	/** The value behind a touch area id (high 16 bits select it). */
	public int getSetting(int key, int defaultValue) {
		return defaultValue;
	}

	public void setSetting(int key, int value) {
	}

	/** A touch on one of the form's areas; false when the form consumed it. */
	public boolean onTouch(TouchEvent event) {
		return true;
	}

	/** Opens a form over this one. */
	public boolean switchTo(FormBase form) {
		return FormManager.getInstance().showSub(form);
	}

	/** Takes this form off the stack. */
	public boolean close() {
		return FormManager.getInstance().remove(this);
	}

	/** Whether the form is still open; false once it has been closed. */
	public boolean isOpen() {
		return !closed;
	}

	/** The labels of the left and right soft keys; they come back when a form above closes. */
	public void showMessage(String left, String right) {
		leftLabel = left;
		rightLabel = right;
		Canvas.getInstance().setSoftLabels(left, right);
	}

	/** Shows the labels this form last set again. */
	void showLabels() {
		Canvas.getInstance().setSoftLabels(leftLabel, rightLabel);
	}
}
