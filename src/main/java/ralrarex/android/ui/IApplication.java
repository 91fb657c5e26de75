package ralrarex.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import ralrarex.android.form.FormManager;
import ralrarex.android.system.RalrarexBase;

/**
 * The game's Activity: it holds the Canvas as its content view, feeds it keys, and hands the
 * back key to the form manager. Sizes from getWidth()/getHeight() are the Canvas's logical
 * pixels; getScale() is the percentage at which the 240-pixel world is drawn in them.
 */
public class IApplication extends Activity {
	private static IApplication instance;
	private Handler handler;
	private boolean foreground;

	public static IApplication getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		instance = this;
		handler = new Handler(Looper.getMainLooper());
		setContentView(new Canvas(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		foreground = true;
		// Back from another app (a store, a purchase): the surfaces are laid out again.
		Canvas canvas = Canvas.getInstance();
		if (canvas != null && canvas.isSized()) {
			canvas.setupSurface();
		}
	}

	/** Results of activities that the service's modules started go to them. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		RalrarexBase service = RalrarexBase.getInstance();
		if (service == null || !service.onActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		if (RalrarexBase.getInstance() != null) {
			RalrarexBase.getInstance().dispose();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		foreground = false;
		super.onPause();
	}

	/** Whether the activity is in the foreground. */
	public boolean isForeground() {
		return foreground;
	}

	/** Runs posted work on the UI thread. */
	public Handler getHandler() {
		return handler;
	}

	public int getWidth() {
		return Canvas.getCanvasWidth();
	}

	public int getHeight() {
		return Canvas.getInstance().getCanvasHeight();
	}

	public int getScale() {
		return 100;
	}

	/** The physical screen, in pixels. */
	public int getScreenWidth() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	public int getScreenHeight() {
		return getResources().getDisplayMetrics().heightPixels;
	}

	/** The display's size in density-independent pixels. */
	public int getDisplayWidth() {
		DisplayMetrics m = getResources().getDisplayMetrics();
		return (int) (m.widthPixels / m.density);
	}

	public int getDisplayHeight() {
		DisplayMetrics m = getResources().getDisplayMetrics();
		return (int) (m.heightPixels / m.density);
	}

	public boolean isLandscape() {
		return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	private Intent battery() {
		return registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}

	public boolean isCharging() {
		Intent b = battery();
		int status = b == null ? -1 : b.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
		return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
	}

	/** 0 to 100. */
	public int getBatteryLevel() {
		Intent b = battery();
		int level = b == null ? -1 : b.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = b == null ? -1 : b.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
		return level < 0 || scale <= 0 ? 100 : level * 100 / scale;
	}

	private static int keyCode(int androidKey) {
		switch (androidKey) {
		case KeyEvent.KEYCODE_DPAD_LEFT: return Canvas.KEY_LEFT;
		case KeyEvent.KEYCODE_DPAD_UP: return Canvas.KEY_UP;
		case KeyEvent.KEYCODE_DPAD_RIGHT: return Canvas.KEY_RIGHT;
		case KeyEvent.KEYCODE_DPAD_DOWN: return Canvas.KEY_DOWN;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER: return Canvas.KEY_SELECT;
		case KeyEvent.KEYCODE_SOFT_LEFT:
		case KeyEvent.KEYCODE_MENU: return Canvas.KEY_SOFT1;
		case KeyEvent.KEYCODE_SOFT_RIGHT: return Canvas.KEY_SOFT2;
		default: return 0;
		}
	}

	@Override
	public boolean onKeyDown(int androidKey, KeyEvent event) {
		int code = keyCode(androidKey);
		if (code != 0 && Canvas.getInstance() != null) {
			Canvas.getInstance().pressKey(code);
			return true;
		}
		return super.onKeyDown(androidKey, event);
	}

	@Override
	public boolean onKeyUp(int androidKey, KeyEvent event) {
		int code = keyCode(androidKey);
		if (code != 0 && Canvas.getInstance() != null) {
			Canvas.getInstance().releaseKey(code);
			return true;
		}
		return super.onKeyUp(androidKey, event);
	}

	@Override
	public void onBackPressed() {
		FormManager.getInstance().requestBack();
	}
}
