// Stand-in for the AdMob SDK (not served here): a full-screen ad that loads and reports later on
// the main thread; showing uses the loaded ad up.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) { }

	public void setAdUnitId(String adUnitId) { }
	public void setAdListener(AdListener listener) { this.listener = listener; }
	public boolean isLoaded() { return loaded; }

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			loaded = true;
			listener.onAdLoaded();
		}, AdRequest.LOAD_MILLIS);
	}

	/**
	 * This shows nothing and never reports a close, unlike AdMob.
	 */
	public void show() { loaded = false; }
}
