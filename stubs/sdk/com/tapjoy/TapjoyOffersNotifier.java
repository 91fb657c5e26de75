// Stand-in for the Tapjoy SDK's TapjoyOffersNotifier callback interface.
package com.tapjoy;

public interface TapjoyOffersNotifier {
	void getOffersResponse();
	void getOffersResponseFailed(String message);
}
