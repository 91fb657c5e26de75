package ralrarex.android.util;

/** An int kept masked in memory; every change makes a new holder. */
public class SecureInt {
	private final int mask = (int) (Math.random() * Integer.MAX_VALUE);
	private final int masked;

	public SecureInt(int value) {
		masked = value ^ mask;
	}

	public SecureInt(SecureInt other) {
		this(other.get());
	}

	public int get() {
		return masked ^ mask;
	}
}
