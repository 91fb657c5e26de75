package ralrarex.android.io;

import java.io.IOException;

/** A failed Http request. */
public class ConnectionException extends IOException {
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
