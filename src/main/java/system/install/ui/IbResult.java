package system.install.ui;

/** The server's answer to an install bonus claim. */
public class IbResult {
	private final boolean success;
	private final String message;

	public IbResult(boolean success, String message) {
		this.success = success;
		this.message = message;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}
}
