// Stand-in for the AdMob SDK's AdRequest: an empty request built by its Builder.
package com.google.android.gms.ads;

public class AdRequest {
	public static final int ERROR_CODE_NO_FILL = 3;

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
