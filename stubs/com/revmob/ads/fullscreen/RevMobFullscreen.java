// Stand-in for the RevMob SDK (not served here): a full-screen ad that loads when made and reports
// later on the main thread; show shows it, and hide, the user's close, takes it away and reports it.
package com.revmob.ads.fullscreen;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.revmob.RevMobAdsListener;

public class RevMobFullscreen {
	private static RevMobFullscreen shown;
	private final RevMobAdsListener listener;

	public RevMobFullscreen(Activity activity, RevMobAdsListener listener) {
		this.listener = listener;
		new Handler(Looper.getMainLooper()).post(listener::onRevMobAdReceived);
	}

	/** The ad on screen, or null. */
	public static RevMobFullscreen shown() { return shown; }

	public void show() { shown = this; }

	public void hide() {
		if (shown != this) return;
		shown = null;
		listener.onRevMobAdDismissed();
	}
}
