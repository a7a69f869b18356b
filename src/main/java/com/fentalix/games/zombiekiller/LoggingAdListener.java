/*
 * Writes ad load failures, with their numeric error code, and ad closes to the debug log under one
 * tag.
 */
package com.fentalix.games.zombiekiller;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

public class LoggingAdListener extends AdListener {
	private static final String TAG = "ZombieKillerAds";

	@Override
	public void onAdFailedToLoad(int errorCode) {
		Log.d(TAG, "ad failed to load: " + errorCode);
	}

	@Override
	public void onAdClosed() {
		Log.d(TAG, "ad closed");
	}
}
