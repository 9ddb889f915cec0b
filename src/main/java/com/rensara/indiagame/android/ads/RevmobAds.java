/*
 * Wraps a RevMob full-screen ad as FullAds: each load makes a fresh RevMobFullscreen, whose
 * received callback sets the loaded flag and reports cached, and whose dismissal reports closed.
 */
package com.rensara.indiagame.android.ads;

import android.app.Activity;

import com.revmob.RevMobAdsListener;
import com.revmob.ads.fullscreen.RevMobFullscreen;

/** RevMob's full-screen ad as {@link FullAds}. */
public class RevmobAds extends FullAds {
	private final Activity activity;
	private RevMobFullscreen fullscreen;
	private boolean loaded;

	public RevmobAds(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean isLoaded() {
		return loaded;
	}

	@Override
	public void show() {
		if (!loaded) return;
		// Clearing the flag before showing makes a second show do nothing until the next ad is
		// received.
		loaded = false;
		fullscreen.show();
	}

	@Override
	protected void load() {
		fullscreen = new RevMobFullscreen(activity, new RevMobAdsListener() {
			@Override
			public void onRevMobAdReceived() {
				loaded = true;
				cached();
			}

			@Override
			public void onRevMobAdDismissed() {
				closed();
			}
		});
	}
}
