/*
 * Asks the manager's helper to consume the current item's purchase; if that call throws,
 * finishConsume still runs.
 */
package system.billing.ui;

final class ConsumeTask
	implements Runnable
{
	final BillingManager manager;


	ConsumeTask(BillingManager manager)
	{
		this.manager = manager;
	}


	@Override
	public final void run()
	{
		try
		{
			this.manager.helper.consume(manager.item.getPurchase(), new ConsumeListener(this));
		}
		catch (Exception e)
		{
			manager.finishConsume();
		}
	}
}
