package system.billing.util;

/** The outcome of a billing operation: Google Play's response code and a message. */
public class IabResult {
	private final int response;
	private final String message;

	public IabResult(int response, String message) {
		this.response = response;
		this.message = message == null || message.length() == 0 ? "response " + response : message + " (response " + response + ")";
	}

	public int getResponse() {
		return response;
	}

	public String getMessage() {
		return message;
	}

	public boolean isSuccess() {
		return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	@Override
	public String toString() {
		return "IabResult: " + message;
	}
}
