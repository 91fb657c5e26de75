// Stand-in for the Tapjoy SDK's connection: it connects at once, keeps the user's tap points in
// memory and shows an offer wall with no offers of its own. completeOffer(points) stands for the
// user finishing an offer on the wall, closeOffers for the user closing it.
package com.tapjoy;

import android.content.Context;
import java.util.Hashtable;

public class TapjoyConnect {
	private static TapjoyConnect instance;
	private int points;
	private int pointsReported;
	private TapjoyEarnedPointsNotifier earnedNotifier;
	private TapjoyViewNotifier viewNotifier;

	public static void requestTapjoyConnect(Context context, String appId, String secretKey,
			Hashtable<String, String> flags, TapjoyConnectNotifier notifier) {
		if (instance == null) {
			instance = new TapjoyConnect();
		}
		notifier.connectSuccess();
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void showOffers(TapjoyOffersNotifier notifier) {
		notifier.getOffersResponse();
		if (viewNotifier != null) {
			viewNotifier.viewWillOpen(0);
			viewNotifier.viewDidOpen(0);
		}
	}

	public void closeOffers() {
		if (viewNotifier != null) {
			viewNotifier.viewWillClose(0);
			viewNotifier.viewDidClose(0);
		}
	}

	public void completeOffer(int amount) {
		points += amount;
	}

	public void getTapPoints(TapjoyNotifier notifier) {
		if (points > pointsReported && earnedNotifier != null) {
			earnedNotifier.earnedTapPoints(points - pointsReported);
		}
		pointsReported = points;
		notifier.getUpdatePoints("Tap Points", points);
	}

	public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
		earnedNotifier = notifier;
	}

	public void setTapjoyViewNotifier(TapjoyViewNotifier notifier) {
		viewNotifier = notifier;
	}

	public void setVideoNotifier(TapjoyVideoNotifier notifier) {
	}
}
