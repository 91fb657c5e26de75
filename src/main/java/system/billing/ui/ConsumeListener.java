/*
 * Receives the consume result for ConsumeTask, storing its response code on the manager before
 * calling finishConsume.
 */
package system.billing.ui;

import system.billing.util.IabHelper;
import system.billing.util.IabResult;

final class ConsumeListener
	implements IabHelper.OnConsumeFinishedListener
{
	final ConsumeTask task;


	ConsumeListener(ConsumeTask task)
	{
		this.task = task;
	}


	@Override
	public final void onConsumeFinished(IabResult result)
	{
		task.manager.response = result.getResponse();
		task.manager.finishConsume();
		result.isSuccess();
	}
}
