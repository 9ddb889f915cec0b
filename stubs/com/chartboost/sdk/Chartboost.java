// Stand-in for the Chartboost SDK (not served here): one interstitial that caches and reports later
// on the main thread; showing uses the cached ad up; back closes a shown ad. It keeps the lifecycle
// state that its host activity hands it.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class Chartboost {
	private static ChartboostDelegate delegate;
	private static boolean cached, showing;
	/** The host activity's last lifecycle call. */
	public static String hostState;

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		hostState = "created";
		cached = showing = false;
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate) { delegate = chartboostDelegate; }
	public static boolean hasInterstitial() { return cached; }

	public static void cacheInterstitial() {
		// This always caches here; the real SDK can fail to load and report that.
		new Handler(Looper.getMainLooper()).post(() -> {
			cached = true;
			delegate.didCacheInterstitial();
		});
	}

	public static void showInterstitial() {
		showing = cached;
		cached = false;
	}

	public static boolean onBackPressed() {
		if (!showing) return false;
		showing = false;
		delegate.didCloseInterstitial();
		return true;
	}

	public static void onStart(Activity activity) { hostState = "started"; }
	public static void onResume(Activity activity) { hostState = "resumed"; }
	public static void onPause(Activity activity) { hostState = "paused"; }
	public static void onStop(Activity activity) { hostState = "stopped"; }
	public static void onDestroy(Activity activity) { hostState = "destroyed"; }
}
