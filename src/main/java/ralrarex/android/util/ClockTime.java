package ralrarex.android.util;

import android.os.SystemClock;

/**
 * The game clock. sync() pins it to the device clock; from then on it runs on the monotonic
 * clock, so setting the device clock back or forward does not move game time until the next
 * sync.
 */
public class ClockTime {
	private static long offset = System.currentTimeMillis() - SystemClock.elapsedRealtime();

	public static void sync() {
		offset = System.currentTimeMillis() - SystemClock.elapsedRealtime();
	}

	public static long now() {
		return SystemClock.elapsedRealtime() + offset;
	}
}
