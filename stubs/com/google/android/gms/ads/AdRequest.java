// Stand-in for the AdMob SDK (not served here): an ad request and its builder.
package com.google.android.gms.ads;

public class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "emulator";
	/** How long a request takes to answer, as over a network. */
	static final long LOAD_MILLIS = 100;

	public static final class Builder {
		/**
		 * The id is ignored here; AdMob marks that device for test ads.
		 */
		public Builder addTestDevice(String deviceId) { return this; }
		public AdRequest build() { return new AdRequest(); }
	}
}
