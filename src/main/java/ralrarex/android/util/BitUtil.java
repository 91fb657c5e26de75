package ralrarex.android.util;

public class BitUtil {

	/** Whether any of the bits is set in flags. */
	public static boolean isSet(int flags, int bits) {
		return (flags & bits) != 0;
	}
}
