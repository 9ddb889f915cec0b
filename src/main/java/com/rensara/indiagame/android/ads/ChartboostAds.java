package com.rensara.indiagame.android.ads;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;

/** Chartboost interstitials as {@link FullAds}; the activity hands it back presses and its lifecycle. */
public class ChartboostAds extends FullAds {
	private final Activity activity;

	/**
	 * The delegate turns the SDK's cache and close reports into FullAds calls, so the listener and
	 * auto-load follow them.
	 */
	public ChartboostAds(Activity activity, String appId, String appSignature) {
		this.activity = activity;
		Chartboost.startWithAppId(activity, appId, appSignature);
		Chartboost.setDelegate(new ChartboostDelegate() {
			@Override
			public void didCacheInterstitial() {
				cached();
			}

			@Override
			public void didCloseInterstitial() {
				closed();
			}
		});
	}

	@Override
	public boolean isLoaded() {
		// This asks the SDK each time, so an ad cached before auto-load was switched on is not
		// loaded twice.
		return Chartboost.hasInterstitial();
	}

	@Override
	public void show() {
		Chartboost.showInterstitial();
	}

	@Override
	protected void load() {
		Chartboost.cacheInterstitial();
	}

	/** Closes a shown ad and answers true; false when none is on screen. */
	public boolean onBackPressed() {
		return Chartboost.onBackPressed();
	}

	public void onStart() {
		Chartboost.onStart(activity);
	}

	public void onResume() {
		Chartboost.onResume(activity);
	}

	public void onPause() {
		Chartboost.onPause(activity);
	}

	public void onStop() {
		Chartboost.onStop(activity);
	}

	public void onDestroy() {
		Chartboost.onDestroy(activity);
	}
}
