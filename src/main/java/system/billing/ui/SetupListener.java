/*
 * Records the setup result on the manager's result field when billing setup finishes; no other
 * signal follows.
 */
package system.billing.ui;

import system.billing.util.IabHelper;
import system.billing.util.IabResult;

final class SetupListener
	implements IabHelper.OnIabSetupFinishedListener
{
	final BillingManager manager;


	SetupListener(BillingManager manager)
	{
		this.manager = manager;
	}


	@Override
	public final void onIabSetupFinished(IabResult result)
	{
		manager.result = result;
	}
}
