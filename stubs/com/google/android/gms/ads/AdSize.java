// Stand-in for Google Mobile Ads' ad sizes (width and height in dp).
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);
	public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

	final int mWidth;
	final int mHeight;

	AdSize(int width, int height) {
		mWidth = width;
		mHeight = height;
	}
}
