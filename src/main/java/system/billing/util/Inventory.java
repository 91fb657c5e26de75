package system.billing.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents an inventory of SKU details and purchase details.
 */
public class Inventory {
	/**
	 * Both maps are keyed by product id, one entry per SKU.
	 */
	Map<String, SkuDetails> skuDetails;
	Map<String, Purchase>	purchases;
	
	Inventory() {
		this.skuDetails	= new HashMap<String, SkuDetails>();
		this.purchases	= new HashMap<String, Purchase>();
	}
	
	// Returns the listing details for an in-app product.
	public final SkuDetails	getSkuDetails(String sku) {return skuDetails.get(sku);}
	
	/**
	 * A later purchase of the same SKU replaces the earlier one.
	 */
	final void addPurchase(Purchase p) {this.purchases.put(p.getSku(), p);}
	
	/**
	 * A missing productId gives one shared key, so such entries overwrite each other.
	 */
	final void addSkuDetails(SkuDetails d) {this.skuDetails.put(d.getProductId(), d);}
	
	// Returns the the purchase details for a given product, or null if there is no purchase.
	public final Purchase getPurchase(String sku) {return this.purchases.get(sku);}
	
	// Returns whether or not there exists a purchase of the given product.
	public final boolean	hasPurchase(String sku)	{return this.purchases.containsKey(sku);}
	
	// Returns the SKUs of the purchases of the given item type.
	final List<String> getSkusByType(String type) {
		List<String> result = new ArrayList<String>();
		for (Purchase p : purchases.values()) {
			if (p.getItemType().equals(type)) {
				result.add(p.getSku());
			}
		}
		return result;
	}
}
