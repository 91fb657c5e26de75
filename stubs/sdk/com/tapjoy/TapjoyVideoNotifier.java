// Stand-in for the Tapjoy SDK's TapjoyVideoNotifier callback interface.
package com.tapjoy;

public interface TapjoyVideoNotifier {
	void videoStart();
	void videoError(int error);
	void videoComplete();
}
