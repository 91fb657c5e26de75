package ralrarex.android.util;

/** The app's debug log: these calls stand where log lines were, and write nothing. */
public class Log {

	public static void flush() {
	}

	public static void reset() {
	}
}
