/*
 * Parses one JSON purchase record into read-only fields for IabHelper and PurchaseRecord. The
 * constructor throws only when the text is not a JSON object. The raw text is kept for toString.
 */
package system.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

/** A purchase as Google Play records it, read from its JSON purchase data. */
public class Purchase {
	private final String itemType;
	private final String json;
	private final String orderId;
	private final String sku;
	private final long purchaseTime;
	private final String token;

	public Purchase(String itemType, String json) throws JSONException {
		this.itemType = itemType;
		this.json = json;
		JSONObject o = new JSONObject(json);
		// The opt getters don't throw on a missing key: absent text fields become empty strings,
		// and an absent purchaseTime becomes 0.
		orderId = o.optString("orderId");
		sku = o.optString("productId");
		purchaseTime = o.optLong("purchaseTime");
		token = o.optString("purchaseToken");
	}

	public String getItemType() {
		return itemType;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getSku() {
		return sku;
	}

	public long getPurchaseTime() {
		return purchaseTime;
	}

	public String getToken() {
		return token;
	}

	@Override
	public String toString() {
		return "PurchaseInfo(type:" + itemType + "):" + json;
	}
}
