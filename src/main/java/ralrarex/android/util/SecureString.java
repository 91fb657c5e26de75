package ralrarex.android.util;

/** A string kept masked in memory. */
public class SecureString {
	private final char mask = (char) (Math.random() * Character.MAX_VALUE);
	private final char[] masked;

	private SecureString(String value) {
		masked = value.toCharArray();
		for (int i = 0; i < masked.length; i++) {
			masked[i] ^= mask;
		}
	}

	public static SecureString create(String value) {
		return value == null ? null : new SecureString(value);
	}

	public static String toPlainString(SecureString value) {
		if (value == null) {
			return null;
		}
		char[] plain = value.masked.clone();
		for (int i = 0; i < plain.length; i++) {
			plain[i] ^= value.mask;
		}
		return new String(plain);
	}
}
