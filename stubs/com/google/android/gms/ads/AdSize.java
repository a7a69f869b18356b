// Stand-in for Google Mobile Ads' AdSize: there is no ad network here.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
