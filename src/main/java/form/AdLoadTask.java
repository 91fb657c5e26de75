/*
 * When run, attaches a new AdLoadListener to the boot form's interstitial and then loads it with a
 * request built with no options.
 */
package form;

import com.google.android.gms.ads.AdRequest;

final class AdLoadTask implements Runnable {
	AdLoadTask(BootForm bootForm) {
		this.bootForm = bootForm;
	}

	@Override
	public final void run() {
		// The listener is set before loadAd so that load results reach it.
		bootForm.interstitial.setAdListener(new AdLoadListener(this));
		AdRequest request = new AdRequest.Builder().build();
		bootForm.interstitial.loadAd(request);
	}
	final BootForm bootForm;
}
