package ralrarex.android.util;

public class Base64 {

	public static byte[] decode(String text) {
		return java.util.Base64.getDecoder().decode(text.trim());
	}
}
