// Stand-in for Google Mobile Ads' AdListener: there is no ad network here.
// It holds only the events the game is told of.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}
}
