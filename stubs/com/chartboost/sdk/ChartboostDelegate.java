// Stand-in for the Chartboost SDK (not served here): what an interstitial reports.
package com.chartboost.sdk;

public abstract class ChartboostDelegate {
	public void didCacheInterstitial() { }
	public void didCloseInterstitial() { }
}
