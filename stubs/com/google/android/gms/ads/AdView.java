// Stand-in for the AdMob SDK (not served here): a banner of one solid colour at the ad size; a load
// reports to the listener later on the main thread, never inside the call, unless destroyed first.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
	private AdSize adSize;
	private AdListener listener;
	private boolean destroyed;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(250, 200, 40));
	}

	public void setAdSize(AdSize adSize) { this.adSize = adSize; }
	/**
	 * The id is ignored here; AdMob needs one before a load.
	 */
	public void setAdUnitId(String adUnitId) { }
	public void setAdListener(AdListener listener) { this.listener = listener; }

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			if (!destroyed) listener.onAdLoaded();
		}, AdRequest.LOAD_MILLIS);
	}

	public void destroy() { destroyed = true; }

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (adSize.width * density), (int) (adSize.height * density));
	}
}
