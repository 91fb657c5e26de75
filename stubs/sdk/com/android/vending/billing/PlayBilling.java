// Stand-in for Google Play's in-app billing service. No one can pay here, so every purchase ends
// unpaid (USER_CANCELED). grant(sku) stands for a purchase made and paid outside the app, and
// payNextPurchase() for the player paying at the next purchase screen; only a test calls them.
// Owned purchases are kept in memory until they are consumed.
package com.android.vending.billing;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlayBilling {
	public static final int RESULT_OK = 0;
	public static final int RESULT_USER_CANCELED = 1;
	public static final int RESULT_ITEM_NOT_OWNED = 8;

	/** Purchase token to purchase data. */
	private static final Map<String, String> owned = new LinkedHashMap<String, String>();
	private static int orders;
	private static boolean paying;

	private PlayBilling() {
	}

	public static boolean isBillingSupported(String packageName) {
		return true;
	}

	/** The purchase screen: the player does not pay, unless a test paid for this one. */
	public static synchronized int buy(String packageName, String sku) {
		if (!paying) {
			return RESULT_USER_CANCELED;
		}
		paying = false;
		grant(packageName, sku);
		return RESULT_OK;
	}

	/** The player pays at the next purchase screen. */
	public static synchronized void payNextPurchase() {
		paying = true;
	}

	/** The purchase data of what the user owns. */
	public static synchronized List<String> getPurchases(String packageName) {
		return new ArrayList<String>(owned.values());
	}

	public static synchronized int consume(String packageName, String token) {
		return owned.remove(token) != null ? RESULT_OK : RESULT_ITEM_NOT_OWNED;
	}

	/** A paid purchase of sku, as Google Play records it. */
	public static synchronized void grant(String packageName, String sku) {
		orders++;
		try {
			JSONObject data = new JSONObject().put("orderId", "order." + orders).put("packageName", packageName)
					.put("productId", sku).put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
					.put("purchaseToken", "token." + orders);
			owned.put("token." + orders, data.toString());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
