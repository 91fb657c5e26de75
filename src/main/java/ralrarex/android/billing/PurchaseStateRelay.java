/*
 * Runs on the new thread that ResponseHandler.dispatchPurchaseState starts; it reads the static
 * observer under the ResponseHandler class lock and forwards the update, dropping it when no
 * observer is registered.
 */
package ralrarex.android.billing;

final class PurchaseStateRelay implements Runnable
{
	final Consts.PurchaseState state;
	final String data;
	final long time;
	final String extra;

	PurchaseStateRelay(Consts.PurchaseState state, String data, long time, String extra)
	{
		this.state = state;
		this.data = data;
		this.time = time;
		this.extra = extra;
	}

	@Override
	public final void run()
	{
		synchronized (ResponseHandler.class)
		{
			if (ResponseHandler.observer != null)
			{
				ResponseHandler.observer.postPurchaseState(state, data,
						time, extra);
			}
		}
	}
}
