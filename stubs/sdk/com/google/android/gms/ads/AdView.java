// Stand-in for the AdMob SDK's banner view: a plain view that shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private String adUnitId;
	private AdSize adSize;
	private AdListener listener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String id) {
		adUnitId = id;
	}

	public void setAdSize(AdSize size) {
		adSize = size;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		Ads.answer(listener, new Runnable() {
			@Override
			public void run() {
			}
		});
	}
}
