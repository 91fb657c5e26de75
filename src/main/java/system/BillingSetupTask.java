/*
 * Runs billing setup and restore on the thread that poll starts, then always marks ConnectForm
 * ready and clears service.thread so poll may start another.
 */
package system;

import system.billing.ui.BillingManager;
import system.form.ConnectForm;

final class BillingSetupTask
	implements Runnable
{
	final RalrarexService	service;


	BillingSetupTask(RalrarexService service)
	{
		this.service = service;
	}


	@Override
	public final void run()
	{
		try
		{
			BillingManager	mBillingManager	= BillingManager.getInstance();

			mBillingManager.setup(true);
			mBillingManager.restore(true);
			// A finished setup, or any throwable, clears active, which stops poll from launching
			// setup again.
			if (mBillingManager.isSetupDone()) {service.active = false;}
		}
		catch (Throwable t) {service.active = false;}
		finally
		{
			ConnectForm.ready = true;
			service.thread = null;
		}

	}
}
