// Stand-in for the Tapjoy SDK's connection: it connects at once, keeps the user's tap points in
// memory and shows an offer wall with no offers. completeOffer(points) stands for the user
// finishing an offer on the wall, which credits the points as the SDK would.
package com.tapjoy;

import android.content.Context;
import java.util.Hashtable;

public class TapjoyConnect {
	private static TapjoyConnect instance;
	private int points;
	private int pointsReported;
	private TapjoyEarnedPointsNotifier earnedNotifier;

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
	}

	public void setVideoNotifier(TapjoyVideoNotifier notifier) {
	}
}
