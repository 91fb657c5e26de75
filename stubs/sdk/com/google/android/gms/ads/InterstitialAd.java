// Stand-in for the AdMob SDK's full-screen ad: loads as Ads decides; show() closes it at once,
// since there is nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String id) {
		adUnitId = id;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		Ads.answer(listener, new Runnable() {
			@Override
			public void run() {
				loaded = true;
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded && listener != null) {
			loaded = false;
			listener.c();
		}
	}
}
