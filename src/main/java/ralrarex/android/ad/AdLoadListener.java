/*
 * Callback a() paints the ad view black and records the first load on the owning AdMobView, which
 * isAdVisible then checks.
 */
package ralrarex.android.ad;

import com.google.android.gms.ads.AdListener;

final class AdLoadListener extends AdListener
{
	final AdShowTask task;

	AdLoadListener(AdShowTask task)
	{
		super();
		this.task = task;
	}

	@Override
	public final void a()
	{
		task.adMobView.adView.setBackgroundColor(0xff000000);

		if (!task.adMobView.loaded)
		{
			task.adMobView.loaded = true;
			task.adMobView.lastLoadTime = System.currentTimeMillis();
		}
	}
}
