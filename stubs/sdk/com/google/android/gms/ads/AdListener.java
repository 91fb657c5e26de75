// Stand-in for the AdMob SDK's AdListener, under the names the app calls: a() when an ad has
// loaded, c() when it closes, onAdFailedToLoad(int) when loading fails.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void a() {
	}

	public void c() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
