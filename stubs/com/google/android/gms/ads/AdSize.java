// Stand-in for Google Mobile Ads: the banner takes the size of its word.
package com.google.android.gms.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize();
}
