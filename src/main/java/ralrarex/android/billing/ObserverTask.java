/*
 * Carries one purchase-state update so postPurchaseState can post it to the observer's handler;
 * run then calls onPurchaseStateChanged on that handler's thread with the stored values.
 */
package ralrarex.android.billing;

final class ObserverTask implements Runnable
{
	final PurchaseObserver observer;
	final Consts.PurchaseState state;
	final String data;
	final int version;
	final long time;	
	final String extra;

	ObserverTask(PurchaseObserver observer, Consts.PurchaseState state, String data, long time, String extra)
	{
		this.observer = observer;
		this.state = state;
		this.data = data;
		this.version = 0;
		this.time = time;
		this.extra = extra;
	}

	@Override
	public final void run()
	{
		observer.onPurchaseStateChanged(state, data, time, extra);
	}
}
