package panel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.widget.EditText;

import java.util.concurrent.CountDownLatch;

import ralrarex.android.ui.Canvas;
import ralrarex.android.ui.IApplication;

/**
 * A text entry over the game: a title, the text to start from, and OK or cancel. showInput blocks
 * the game thread until the player answers and returns the text, or null when cancelled.
 */
public class MainPanel {
	/** The longest text the panel takes. */
	public static final int MAX_LENGTH = 12;

	private final String title;
	private final String text;
	private final byte mode;
	private volatile String result;

	public MainPanel() {
		this("", "", (byte) 0);
	}

	public MainPanel(String title, String text) {
		this(title, text, (byte) 0);
	}

	/** mode 0 takes any text; 1 takes digits only. */
	public MainPanel(String title, String text, byte mode) {
		this.title = title;
		this.text = text == null ? "" : text;
		this.mode = mode;
	}

	public String showInput(Canvas canvas) {
		final CountDownLatch answered = new CountDownLatch(1);
		final IApplication app = IApplication.getInstance();
		app.getHandler().post(new Runnable() {
			public void run() {
				final EditText field = new EditText(app);
				field.setText(text);
				field.setSingleLine(true);
				field.setFilters(new InputFilter[] {new InputFilter.LengthFilter(MAX_LENGTH)});
				if (mode == 1) {
					field.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
				}
				new AlertDialog.Builder(app).setTitle(title).setView(field)
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface d, int which) {
								result = field.getText().toString();
							}
						})
						.setNegativeButton("キャンセル", null)
						.setOnDismissListener(new DialogInterface.OnDismissListener() {
							public void onDismiss(DialogInterface d) {
								answered.countDown();
							}
						}).show();
			}
		});
		try {
			answered.await();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		if (canvas != null) {
			canvas.clearKeys();
		}
		return result;
	}
}
