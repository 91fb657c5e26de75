/*
 * Holds the app's single Tapjoy session: create builds it, which starts a connect through
 * TapjoyBase, and getInstance hands it back. showOffers opens the offer wall, connecting
 * synchronously first if needed. Earned points are added to a saved app statistic, while point
 * updates and their failures are only logged.
 */
package tapjoy;

import com.tapjoy.TapjoyConnect;

import ext.util.Lib;

import ralrarex.android.ui.IApplication;
import ralrarex.android.util.Language;

import main.AppData;

public class Tapjoy extends TapjoyBase {
	/**
	 * The app id and secret are chosen once, when the class loads, from Language.isJapanese().
	 */
	private static final String tapjoyAppId = Language.isJapanese() ? "TAPJOY_APP_ID_PLACEHOLDER_1"
			: "TAPJOY_APP_ID_PLACEHOLDER_2";
	private static final String tapjoySecret = Language.isJapanese() ? "TAPJOY_SECRET_KEY_PLACEHOLDER_1"
			: "TAPJOY_SECRET_KEY_PLACEHOLDER_2";
	private static Tapjoy instance;

	
	private Tapjoy(IApplication application) { super(application, tapjoyAppId, tapjoySecret); }

	/**
	 * Returns null if create has not run, and returns an instance even when it is not connected;
	 * both cases are only logged.
	 */
	public static Tapjoy getInstance() {
		if (instance == null) Lib.log();
		else if (!instance.isConnected()) Lib.log();
		return instance;
	}

	
	/**
	 * Replaces any earlier instance; the constructor starts a connect that does not block.
	 */
	public static Tapjoy create(IApplication application) {
		instance = null;
		return instance = new Tapjoy(application);
	}

	public final boolean showOffers() {
		// connectAndWait blocks the calling thread until the connect callback answers, so a failed
		// connect returns false and no offers are shown.
		if (isConnected() || connectAndWait()) {
			TapjoyConnect.getTapjoyConnectInstance().showOffers(new OffersListener(this));
			return true;
		} else
			return false;
	}

	@Override
	public void earnedTapPoints(int amount) {
		AppData data = AppData.getInstance();
		// Adds the earned amount to stats slot 13 and saves at once; an exception from save is
		// caught, and the in-memory total is kept.
		data.stats.values[13] += amount;
		try { data.save(); }
		catch (Exception e) {}
		String message = "You've just earned " + amount + " Tap Points!";
		Lib.log();
	}

	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		String message = "currencyName: " + currencyName;
		Lib.log();
		message = "pointTotal: " + pointTotal;
		Lib.log();
	}

	@Override
	public void getUpdatePointsFailed(String error) {
		String message = "Tapjoy.getUpdatePointsFailed() [ " + error + " ]";
		Lib.log();
	}
}
