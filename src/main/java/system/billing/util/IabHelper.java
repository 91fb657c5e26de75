/*
 * Wraps the PlayBilling calls for this app's package and reports each outcome as an IabResult.
 * startSetup checks billing support once and keeps the answer in setupDone, which only dispose
 * clears again. launchPurchaseFlow buys a sku and then scans the owned purchases to find the one
 * to hand back. queryInventory gathers every owned purchase into an Inventory, and consume spends
 * one purchase by its token. Each listener is called on the calling thread before its method
 * returns.
 */
package system.billing.util;

import android.content.Context;

import com.android.vending.billing.PlayBilling;

import org.json.JSONException;

/** Talks to Google Play's in-app billing: setup, purchase, the owned purchases, consumption. */
public class IabHelper {
	/**
	 * Zero means success and 3 means billing is unavailable; -1002 is a local code used when the
	 * purchase data is not valid JSON.
	 */
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
	public static final int IABHELPER_BAD_RESPONSE = -1002;
	public static final String ITEM_TYPE_INAPP = "inapp";

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(IabResult result);
	}

	private final String packageName;
	private boolean setupDone;

	public IabHelper(Context context) {
		packageName = context.getPackageName();
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		setupDone = PlayBilling.isBillingSupported(packageName);
		listener.onIabSetupFinished(setupDone ? new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful.")
				: new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing is not available."));
	}

	public boolean isSetupDone() {
		return setupDone;
	}

	/** Buys sku; the listener gets the result and, when paid, the purchase the store returns. */
	public void launchPurchaseFlow(String sku, OnIabPurchaseFinishedListener listener) {
		int response = PlayBilling.buy(packageName, sku);
		Purchase purchase = null;
		if (response == BILLING_RESPONSE_RESULT_OK) {
			try {
				// After a paid buy, every owned purchase is read; when several share the sku, the
				// last one in the store's order is kept, and when none matches, the listener gets
				// null with an OK result.
				for (String data : PlayBilling.getPurchases(packageName)) {
					Purchase owned = new Purchase(ITEM_TYPE_INAPP, data);
					purchase = owned.getSku().equals(sku) ? owned : purchase;
				}
			} catch (JSONException e) {
				// One malformed entry turns the whole result into a bad response, though any
				// purchase matched before it is still passed on.
				response = IABHELPER_BAD_RESPONSE;
			}
		}
		listener.onIabPurchaseFinished(new IabResult(response, "Purchase of " + sku), purchase);
	}

	/** The purchases that the user owns. */
	public Inventory queryInventory() throws IabException {
		Inventory inventory = new Inventory();
		try {
			for (String data : PlayBilling.getPurchases(packageName)) {
				inventory.addPurchase(new Purchase(ITEM_TYPE_INAPP, data));
			}
		} catch (JSONException e) {
			// Any malformed entry fails the whole query, so no partial inventory is returned.
			throw new IabException(IABHELPER_BAD_RESPONSE, "Bad purchase data.", e);
		}
		return inventory;
	}

	/** Uses up a purchase so that it can be bought again. */
	public void consume(Purchase purchase, OnConsumeFinishedListener listener) {
		// The store's response code is passed through unchanged; the token comes from the purchase
		// data's purchaseToken field.
		listener.onConsumeFinished(new IabResult(PlayBilling.consume(packageName, purchase.getToken()),
				"Consume of " + purchase.getSku()));
	}

	public void dispose() {
		setupDone = false;
	}
}
