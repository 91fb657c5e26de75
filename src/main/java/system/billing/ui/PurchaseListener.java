/*
 * Stores the purchase and its result on the manager's fields when a purchase flow finishes; it
 * signals nothing else, so the manager reads those fields itself.
 */
package system.billing.ui;

import system.billing.util.IabHelper;
import system.billing.util.IabResult;
import system.billing.util.Purchase;

final class PurchaseListener
	implements			IabHelper.OnIabPurchaseFinishedListener
{
	final BillingManager	manager;


	PurchaseListener(BillingManager manager)
	{
		this.manager = manager;
	}


	@Override
	public final void onIabPurchaseFinished(IabResult result, Purchase purchase)
	{
		manager.purchase = purchase;
		manager.result = result;
	}
}
