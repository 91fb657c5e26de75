package system.billing.util;

/**
 * Exception thrown when something went wrong with in-app billing. An IabException has an associated IabResult (an error).
 */
public class IabException extends Exception {
	/**
	 * Never null: every public constructor builds it from a response code and message.
	 */
	IabResult result;

	public IabException(int response, String message) {
		this(new IabResult(response, message));
	}

	public IabException(int response, String message, Exception cause) {
		this(new IabResult(response, message), cause);
	}

	private IabException(IabResult r) {
		this(r, null);
	}

	private IabException(IabResult r, Exception cause) {
		// The exception message is taken from the result, so both stay consistent.
		super(r.getMessage(), cause);
		result = r;
	}

	// Returns the IAB result (error) that this exception signals.
	public final IabResult getResult() { return result; }
}
