// Stand-in for the Tapjoy SDK's TapjoyNotifier callback interface.
package com.tapjoy;

public interface TapjoyNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);
	void getUpdatePointsFailed(String error);
}
