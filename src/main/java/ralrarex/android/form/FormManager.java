package ralrarex.android.form;

import java.util.Vector;

import ralrarex.android.surface.SurfaceManagerBase;
import ralrarex.android.system.RalrarexBase;
import ralrarex.android.ui.Canvas;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.IApplication;

/**
 * The stack of forms and the game thread that runs them. Each frame (update, then tick) samples
 * the keys, starts a new top form, lets the top form process input, paints and shows the frame.
 */
public class FormManager {
	private static FormManager current;

	private final Vector<FormBase> forms = new Vector<FormBase>();
	private final Vector<FormBase> leaving = new Vector<FormBase>();
	private volatile int activeState = 1;
	private volatile boolean backRequested;
	private FormBase running;
	private Throwable failure;

	protected FormManager() {
		current = this;
	}

	public static FormManager getInstance() {
		return current;
	}

	/** Puts the first form up and starts the game thread. */
	public void start(FormBase first) {
		showSub(first);
		activeState = 1;
		Thread thread = new Thread(new Runnable() {
			public void run() {
				while (activeState != 0) {
					try {
						update();
					} catch (Throwable t) {
						t.printStackTrace();
						failure = t;
						if (!recover(t)) {
							finish();
						}
					}
				}
			}
		}, "game");
		thread.start();
	}

	/** One frame. */
	public void update() {
		tick();
	}

	/** One frame: the top form's input and the screen. */
	protected void tick() {
		try {
			runFrame();
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private void runFrame() throws Exception {
		endLeaving();
		Canvas canvas = Canvas.getInstance();
		canvas.updateKeys();
		if (backRequested) {
			backRequested = false;
			FormBase top = getCurrentForm();
			if (top != null && !top.onBack() && confirmExit()) {
				finish();
				return;
			}
		}
		FormBase top = getCurrentForm();
		if (top == null) {
			Thread.sleep(10);
			return;
		}
		running = top;
		if (!top.started) {
			top.started = true;
			top.update();
		}
		if (activeState == 0 || getCurrentForm() == null) {
			return;
		}
		trackFormChange();
		if (top == getCurrentForm() && activeState != 0) {
			top.processInput();
		}
		running = null;
		if (activeState != 0 && getCurrentForm() != null && RalrarexBase.getInstance() != null) {
			RalrarexBase.getInstance().poll();
		}
		SurfaceManagerBase surfaces = canvas.getSurfaceManager();
		if (surfaces != null) {
			surfaces.updateSurfaces();
		}
		if (activeState != 0) {
			canvas.render();
		}
	}

	/** Called every frame once the top form is settled. */
	protected void trackFormChange() {
	}

	/** A failure in the game loop; true when the game goes on, false ends it. */
	protected boolean recover(Throwable failure) {
		return false;
	}

	/** Asked before the back key leaves the app; true lets it leave. */
	protected boolean confirmExit() {
		return true;
	}

	/** Paints the forms, bottom to top, with g left as each found it. */
	public void paint(Graphics g) {
		synchronized (leaving) {
			for (FormBase form : snapshot()) {
				if (form.started && !form.closed) {
					form.paint(g);
				}
			}
		}
	}

	private FormBase[] snapshot() {
		synchronized (forms) {
			return forms.toArray(new FormBase[forms.size()]);
		}
	}

	/** The back key was pressed; handled in the next frame. */
	public void requestBack() {
		backRequested = true;
	}

	public FormBase getCurrentForm() {
		synchronized (forms) {
			return forms.isEmpty() ? null : forms.lastElement();
		}
	}

	public FormBase getForm(int index) {
		synchronized (forms) {
			return index >= 0 && index < forms.size() ? forms.get(index) : null;
		}
	}

	public int getFormCount() {
		return forms.size();
	}

	/** 1 while the game runs, 0 once it has finished. */
	public int getActiveState() {
		return activeState;
	}

	/** What stopped the game thread, or null. */
	public Throwable getFailure() {
		return failure;
	}

	/**
	 * Opens a form on top of the stack. Forms shown in a row, before the first of them has started,
	 * are seen in the order they were shown: each goes under the ones still waiting.
	 */
	public boolean showSub(FormBase form) {
		form.closed = false;
		form.started = false;
		synchronized (forms) {
			int at = forms.size();
			while (at > 0 && !forms.get(at - 1).started) {
				at--;
			}
			forms.add(at, form);
		}
		return true;
	}

	/** Replaces every form with this one. */
	public boolean change(FormBase form) {
		for (FormBase f; (f = getCurrentForm()) != null; ) {
			leave(f);
		}
		return showSub(form);
	}

	/** Takes a form off the stack. */
	public boolean remove(FormBase form) {
		if (!forms.contains(form)) {
			return false;
		}
		boolean wasTop = form == getCurrentForm();
		leave(form);
		FormBase top = getCurrentForm();
		if (wasTop && top != null && top.started) {
			top.showLabels();
			top.reset();
		}
		return true;
	}

	/** The form leaves the stack now; its isReady runs at the start of the next frame. */
	private void leave(FormBase form) {
		forms.remove(form);
		form.closed = true;
		if (form.started) {
			leaving.add(form);
		}
	}

	/** Frees the forms that left; a paint on another thread finishes first. */
	private void endLeaving() {
		synchronized (leaving) {
			while (!leaving.isEmpty()) {
				leaving.remove(0).isReady();
			}
		}
	}

	/** Closes the top form. */
	public boolean back() {
		FormBase top = getCurrentForm();
		return top != null && remove(top);
	}

	/** Closes forms from the top until one with this id is on top. */
	public boolean backTo(int formId) {
		for (FormBase top; (top = getCurrentForm()) != null && top.getFormId() != formId && getFormCount() > 1; ) {
			remove(top);
		}
		return true;
	}

	/** Closes the forms above the one that is running now. */
	public void clearSubForms() {
		if (running == null) {
			return;
		}
		for (FormBase top; (top = getCurrentForm()) != null && top != running; ) {
			remove(top);
		}
	}

	/** Paints the screen now. */
	public void refresh() {
		Canvas.repaintAll();
	}

	/** The surfaces moved: touches in progress no longer fit them. */
	public void updateLayout() {
		Canvas.getInstance().resetTouch();
	}

	/** Ends the game: every form leaves and the activity closes. */
	public boolean finish() {
		activeState = 0;
		for (FormBase f; (f = getCurrentForm()) != null; ) {
			leave(f);
		}
		endLeaving();
		final IApplication app = IApplication.getInstance();
		if (app != null) {
			app.getHandler().post(new Runnable() {
				public void run() {
					app.finish();
				}
			});
		}
		return true;
	}
}
