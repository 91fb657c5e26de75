/*
 * Wraps an AdView in a view group that is visible only when the display is wider than tall. show()
 * posts an AdShowTask to the application handler, AdLoadListener later sets loaded and
 * lastLoadTime, and isAdVisible reports true once more than 25 ms have passed since that first
 * load. Errors thrown while drawing the child are swallowed.
 */
package ralrarex.android.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import ralrarex.android.ui.IApplication;

public class AdMobView extends ViewGroup
{
	private static String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	private static int cachedAdHeight = -1;

	public AdView adView;
	private boolean shown;
	boolean loaded;
	long lastLoadTime;

	public AdMobView(Activity activity)
	{
		this(activity, AdSize.a, AD_UNIT_ID);
	}

	private AdMobView(Activity parent, AdSize size, String id)
	{
		super(parent);

		adView = new AdView(parent);
		adView.setAdUnitId(id);
		adView.setAdSize(size);
	}

	public static int getAdHeight()
	{
		if (cachedAdHeight == -1)
		{
			Display display = ((WindowManager) IApplication.getInstance().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			DisplayMetrics metrics = new DisplayMetrics();
			display.getMetrics(metrics);
			// The height is 52 density-independent pixels, converted once and cached; at density
			// 2.0 it is 104 pixels.
			cachedAdHeight = (int) (52 * metrics.density);
		}

		return cachedAdHeight;
	}

	public final void show()
	{
		shown = true;
		IApplication.getInstance().getHandler().post(new AdShowTask(this));
	}

	public final boolean isShowRequested()
	{
		return shown;
	}

	public final boolean isAdVisible()
	{
		// lastLoadTime is set only on the first load, so later reloads do not hide the ad again.
		return loaded && System.currentTimeMillis() - lastLoadTime > 25;
	}

	@Override
	protected void onLayout(boolean arg0, int arg1, int arg2, int arg3,
			int arg4)
	{		
	}

	@Override
	public void onMeasure(int w, int h)
	{
		super.onMeasure(w, h);

		IApplication ctx = IApplication.getInstance();
		int height = ctx.getDisplayHeight();
		int width = ctx.getDisplayWidth();

		if (width > height)
		{
			setVisibility(VISIBLE);
		}
		else
		{
			setVisibility(INVISIBLE);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas)
	{
		try
		{
			super.dispatchDraw(canvas);
		}
		catch (Throwable t)
		{
		}
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime)
	{
		boolean ret = true;

		try
		{
			// If drawing the child throws, the exception is dropped and true is still returned.
			ret = super.drawChild(canvas, child, drawingTime);
		}
		catch (Throwable t)
		{
		}

		return ret;
	}
}
