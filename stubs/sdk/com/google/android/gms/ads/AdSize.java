// Stand-in for the AdMob SDK's AdSize; a is the banner size the app asks for.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize a = new AdSize(320, 50);

	public final int width;
	public final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
