/*
 * Shows an Android alert dialog from a non-UI thread and blocks that thread until the dialog is
 * dismissed. show() posts the dialog's construction to the UI thread's handler. Each button's
 * listener stores its code in the shared volatile answer, and the dismiss listener releases a
 * one-count latch that the caller waits on. show() must not run on the UI thread, since the posted
 * work could then never run.
 */
package ralrarex.android.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.concurrent.CountDownLatch;

import ralrarex.android.util.Language;

/**
 * A modal message box. show() is called from the game thread and blocks it until the user
 * answers; it returns the button: OK 1, CANCEL 2, YES 4, NO 8.
 */
public class Dialog {
	public static final int INFO = 0;
	public static final int WARNING = 1;
	public static final int ERROR = 2;
	public static final int YES_NO = 3;
	public static final int YES_NO_CANCEL = 4;

	public static final int BUTTON_OK = 1;
	public static final int BUTTON_CANCEL = 2;
	public static final int BUTTON_YES = 4;
	public static final int BUTTON_NO = 8;

	private final int type;
	private final String title;
	private String message = "";
	private volatile int answer;

	public Dialog(int type, String title) {
		this.type = type;
		this.title = title;
	}

	/** "<br>" breaks a line; other markup is dropped. */
	public void setMessage(String message) {
		// The <br> replacement must come first, or the tag pattern would strip it too;
		// "a<br><b>b</b>" becomes "a\nb".
		this.message = message == null ? "" : message.replace("<br>", "\n").replaceAll("<[^>]*>", "");
	}

	public int show() {
		final CountDownLatch answered = new CountDownLatch(1);
		// This is set before posting, so a click always lands after it. A dismissal with no button
		// clicked, such as by the back key, returns this default: CANCEL, NO or OK.
		answer = type == YES_NO_CANCEL ? BUTTON_CANCEL : type == YES_NO ? BUTTON_NO : BUTTON_OK;
		final IApplication app = IApplication.getInstance();
		app.getHandler().post(new Runnable() {
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(app).setTitle(title).setMessage(message)
						.setOnDismissListener(new DialogInterface.OnDismissListener() {
							public void onDismiss(DialogInterface d) {
								answered.countDown();
							}
						});
				if (type == YES_NO || type == YES_NO_CANCEL) {
					builder.setPositiveButton(Language.translate("はい"), button(BUTTON_YES));
					builder.setNegativeButton(Language.translate("いいえ"), button(BUTTON_NO));
					if (type == YES_NO_CANCEL) {
						builder.setNeutralButton(Language.translate("キャンセル"), button(BUTTON_CANCEL));
					}
				} else {
					builder.setPositiveButton("OK", button(BUTTON_OK));
				}
				builder.show();
			}
		});
		try {
			answered.await();
		} catch (InterruptedException e) {
			// The interrupt flag is restored and whatever answer stands is returned, possibly the
			// default.
			Thread.currentThread().interrupt();
		}
		return answer;
	}

	private DialogInterface.OnClickListener button(final int code) {
		return new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				answer = code;
			}
		};
	}
}
