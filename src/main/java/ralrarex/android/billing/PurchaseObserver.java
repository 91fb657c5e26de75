/*
 * Base class for receiving billing results: subclasses implement the four callbacks, while
 * startIntentSender launches the purchase screen and postPurchaseState moves state changes onto
 * the observer's handler through ObserverTask. These paths rely on the activity, handler and
 * reflection fields already being set.
 */
package ralrarex.android.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * A class to observe the results of asynchronous Market Billing requests.
 *
 */
public abstract class PurchaseObserver
{
	/**
	 * Parameter types matching the five values placed in intentArgs: sender, fill-in intent and
	 * three zero flag ints.
	 */
	private static final Class[] ARG_TYPES =
	{ IntentSender.class, Intent.class, int.class, int.class, int.class };

	private Activity activity;
	private Handler handler;
	private Method intentMethod;
	private Object[] intentArgs;

	/**
	 * Starts the pending intent from the activity, through the reflected
	 * method when it is available.
	 */
	final void startIntentSender(PendingIntent intent, Intent fillIn)
	{
		// With a reflected method present it is invoked on the activity using the shared argument
		// array; otherwise the PendingIntent is sent directly. Failures on either path are logged,
		// not rethrown.
		if (intentMethod != null)
		{
			try
			{
				intentArgs[0] = intent.getIntentSender();
				intentArgs[1] = fillIn;
				intentArgs[2] = 0;
				intentArgs[3] = 0;
				intentArgs[4] = 0;

				intentMethod.invoke(activity, intentArgs);
			}
			catch (Exception e)
			{
				Log.e("PurchaseObserver", "error starting activity", e);
			}
		}
		else
		{
			try
			{
				intent.send(activity, 0, fillIn);
			}
			catch (PendingIntent.CanceledException e)
			{
				Log.e("PurchaseObserver", "error starting activity", e);
			}
		}
	}

	public abstract void onRequestPurchase(BillingService.RequestPurchase request,
			Consts.ResponseCode responseCode);

	public abstract void onPurchaseStateChanged(Consts.PurchaseState purchaseState,
			String notifyId, long packages, String developerPayload);

	public abstract void onResponseCode(Consts.ResponseCode responseCode);

	public abstract void onBillingSupported(boolean supported, String type);

	final void postPurchaseState(Consts.PurchaseState purchaseState, String notifyId,
			long packages, String developerPayload)
	{
		handler.post(new ObserverTask(this, purchaseState, notifyId, packages,
				developerPayload));
	}

}
