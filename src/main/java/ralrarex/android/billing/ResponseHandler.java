package ralrarex.android.billing;

import android.app.PendingIntent;
import android.content.Intent;

/**
 * 响应处理器. Forwards billing responses to the registered observer.
 *
 */
public class ResponseHandler
{
	/**
	 * Null means no observer; dispatches then drop the event.
	 */
	static PurchaseObserver observer;

	public static void startIntentSender(PendingIntent intent, Intent fillIn)
	{
		if (observer != null)
		{
			observer.startIntentSender(intent, fillIn);
		}
	}

	/**
	 * Informs the observer of the response to a purchase request.
	 *
	 * @param request The purchase request information
	 * @param responseCode The response code
	 */
	public static void dispatchRequestPurchase(BillingService.RequestPurchase request,
			Consts.ResponseCode responseCode)
	{
		if (observer != null)
		{
			observer.onRequestPurchase(request, responseCode);
		}
	}

	/**
	 * Informs the observer of changes to the state of a purchase, from a
	 * separate thread.
	 */
	public static void dispatchPurchaseState(Consts.PurchaseState purchaseState,
			String notifyId, long packages, String developerPayload)
	{
		// Hands off to a new thread, which checks the observer under the class lock and posts to
		// its handler; the state is dropped if no observer is set then.
		PurchaseStateRelay update = new PurchaseStateRelay(purchaseState,
				notifyId, packages, developerPayload);
		new Thread(update).start();
	}

	/**
	 * Informs the observer of a response code.
	 *
	 * @param responseCode One of the response codes defined in Consts.
	 */
	public static void dispatchResponseCode(Consts.ResponseCode responseCode)
	{
		if (observer != null)
		{
			observer.onResponseCode(responseCode);
		}
	}

	/**
	 * Informs the observer on whether in-app billing is supported or not. 
	 *
	 * @param supported indicates if in-app billing is supported or not.
	 * @param type the type of in-app billing to check for
	 */
	public static void dispatchBillingSupported(boolean supported, String type)
	{
		if (observer != null)
		{
			observer.onBillingSupported(supported, type);
		}
	}
}
