/*
 * Parses one product listing from JSON at construction and keeps the raw string for toString.
 */
package system.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an in-app product's listing details.
 */
public class SkuDetails {
	/**
	 * sku comes from the caller and can differ from productId, which Inventory uses as its map
	 * key.
	 */
	String sku;
	String json;
	String productId;
	String title;
	String description;
	String type;
	String price;
	
	public SkuDetails(String sku, String jsonSkuDetails) throws JSONException {
		this.sku = sku;
		json = jsonSkuDetails;
		JSONObject o = new JSONObject(json);
		// optString does not throw on missing keys, so only malformed JSON makes this constructor
		// throw.
		productId = o.optString("productId");
		type = o.optString("type");
		price = o.optString("price");
		title = o.optString("title");
		description = o.optString("description");
	}
	
	public final String getProductId()	{return productId;}
	public final String getType()		{return type;}
	public final String getPrice()		{return price;}
	
	@Override
	public String toString() {return "SkuDetails:" + json;}
}
