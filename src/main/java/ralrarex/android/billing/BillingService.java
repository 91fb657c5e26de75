package ralrarex.android.billing;

/** The Market Billing requests that PurchaseObserver is told about. */
public class BillingService {
	/** A request to buy a product. */
	public static class RequestPurchase {
		public final String productId;

		public RequestPurchase(String productId) {
			this.productId = productId;
		}
	}
}
