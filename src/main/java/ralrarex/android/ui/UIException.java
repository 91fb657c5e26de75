package ralrarex.android.ui;

/** A failure in the drawing or input layer. */
public class UIException extends RuntimeException {
	private static int lastCode;

	public UIException(String message, int code) {
		super(message);
		lastCode = code;
	}

	/** The code of the last UIException raised. */
	public static int getLastCode() {
		return lastCode;
	}
}
