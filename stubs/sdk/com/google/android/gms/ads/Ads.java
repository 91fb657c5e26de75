// Stand-in for the AdMob ad network: there is no ad server, so every load fails with "no fill"
// unless a test calls setFill(true), which makes loads succeed with a blank ad.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class Ads {
	private static boolean fill;

	private Ads() {
	}

	public static void setFill(boolean value) {
		fill = value;
	}

	/** Answers a load on the main thread, as the SDK does. */
	static void answer(final AdListener listener, final Runnable onLoaded) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				if (fill) {
					onLoaded.run();
					listener.a();
				} else {
					listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
				}
			}
		});
	}
}
