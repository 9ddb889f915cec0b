// Stand-in for the AdMob SDK (not served here): what an ad reports to its listener.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() { }
	public void onAdFailedToLoad(int errorCode) { }
}
