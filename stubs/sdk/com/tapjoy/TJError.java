// Stand-in for the Tapjoy SDK's error value.
package com.tapjoy;

public class TJError {
	public final String message;

	public TJError(String message) {
		this.message = message;
	}
}
