/*
 * Relays the outcome of the boot form's interstitial ad load back to that form. The callback a()
 * shows the ad, while a load failure or c() advances the boot form.
 */
package form;

import com.google.android.gms.ads.AdListener;

import ralrarex.android.util.Log;

final class AdLoadListener extends AdListener {
	AdLoadListener(AdLoadTask loader) {
		this.loader = loader;
	}

	@Override
	public final void a() {
		Log.reset();
		loader.bootForm.showAd();
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {
		Log.reset();
		BootForm.advance(loader.bootForm);
	}

	@Override
	public final void c() {
		Log.reset();
		BootForm.advance(loader.bootForm);
	}
	final AdLoadTask loader;
}
