package ralrarex.android.util;

/** A long kept masked in memory; every change makes a new holder. */
public class SecureLong {
	private final long mask = (long) (Math.random() * Long.MAX_VALUE);
	private final long masked;

	public SecureLong(long value) {
		masked = value ^ mask;
	}

	public long getValue() {
		return masked ^ mask;
	}
}
