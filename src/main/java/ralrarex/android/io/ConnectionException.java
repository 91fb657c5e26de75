package ralrarex.android.io;

/** A failed Http request; unchecked, as callers catch it with everything else. */
public class ConnectionException extends RuntimeException {
	private static int lastCode;

	public ConnectionException(String message, int code) {
		super(message);
		lastCode = code;
	}

	/** The status of the last failed request: an HTTP status, or -1 when nothing answered. */
	public static int getLastCode() {
		return lastCode;
	}
}
