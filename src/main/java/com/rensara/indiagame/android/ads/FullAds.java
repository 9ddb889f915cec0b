package com.rensara.indiagame.android.ads;

/**
 * Shared base of a full-screen ad network. With auto-load on, an ad is cached when it is switched
 * on and again after each close; the listener hears when an ad is cached and when a shown one closes.
 */
public abstract class FullAds {

	public interface Listener {
		void onCached();
		void onClosed();
	}

	private Listener listener;
	private boolean autoLoad;

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void setAutoLoad(boolean autoLoad) {
		this.autoLoad = autoLoad;
		// Only switching on with no cached ad starts a load; switching off leaves a cached ad in
		// place.
		if (autoLoad && !isLoaded()) load();
	}

	public abstract boolean isLoaded();

	public abstract void show();

	/** Starts caching an ad; the network reports it through {@link #cached()}. */
	protected abstract void load();

	protected void cached() {
		if (listener != null) listener.onCached();
	}

	protected void closed() {
		// The listener hears the close before the next load starts.
		if (listener != null) listener.onClosed();
		if (autoLoad) load();
	}
}
