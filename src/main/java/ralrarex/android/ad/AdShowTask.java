package ralrarex.android.ad;

import com.google.android.gms.ads.AdRequest;

/** Posted to the UI thread by AdMobView.show: puts the banner in the view and loads an ad. */
final class AdShowTask implements Runnable {
	final AdMobView adMobView;

	AdShowTask(AdMobView adMobView) {
		this.adMobView = adMobView;
	}

	@Override
	public final void run() {
		if (adMobView.adView.getParent() == null) {
			adMobView.addView(adMobView.adView);
		}
		adMobView.adView.setAdListener(new AdLoadListener(this));
		adMobView.adView.loadAd(new AdRequest.Builder().build());
	}
}
