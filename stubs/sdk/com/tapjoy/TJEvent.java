// Stand-in for the Tapjoy SDK's placement event: there is no content server, so sending reports
// that no content is available.
package com.tapjoy;

import android.content.Context;

public class TJEvent {
	private final TJEventCallback callback;

	public TJEvent(Context context, String name, TJEventCallback callback) {
		this.callback = callback;
	}

	public void enablePreload(boolean preload) {
	}

	public void send() {
		callback.sendEventCompleted(this, false);
	}
}
