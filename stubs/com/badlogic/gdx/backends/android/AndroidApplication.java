// Stand-in for libGDX's Android backend: the real one draws through OpenGL ES and native EGL, which
// Robolectric has not. The activity is Gdx.app; the game's view is a plain view of one solid colour.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.badlogic.gdx.*;
import com.badlogic.gdx.utils.Clipboard;

public class AndroidApplication extends Activity implements Application {
	private ApplicationListener listener;

	public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
		this.listener = listener;
		Gdx.app = this;
		View view = new View(this);
		view.setBackgroundColor(Color.rgb(40, 90, 160));
		return view;
	}

	@Override public ApplicationListener getApplicationListener() { return listener; }
	@Override public void log(String tag, String message) { Log.i(tag, message); }
	@Override public void log(String tag, String message, Throwable exception) { Log.i(tag, message, exception); }
	@Override public void error(String tag, String message) { Log.e(tag, message); }
	@Override public void error(String tag, String message, Throwable exception) { Log.e(tag, message, exception); }
	@Override public void debug(String tag, String message) { Log.d(tag, message); }
	@Override public void debug(String tag, String message, Throwable exception) { Log.d(tag, message, exception); }
	@Override public void exit() { finish(); }

	/**
	 * libGDX returns the backend's graphics, audio, input, files and net; this stub gives null for
	 * each.
	 */
	@Override public Graphics getGraphics() { return null; }
	@Override public Audio getAudio() { return null; }
	@Override public Input getInput() { return null; }
	@Override public Files getFiles() { return null; }
	@Override public Net getNet() { return null; }
	/**
	 * The level is ignored, so every message is logged, unlike libGDX, which filters by it.
	 */
	@Override public void setLogLevel(int logLevel) { }
	@Override public int getLogLevel() { return LOG_INFO; }
	@Override public void setApplicationLogger(ApplicationLogger logger) { }
	@Override public ApplicationLogger getApplicationLogger() { return null; }
	@Override public ApplicationType getType() { return ApplicationType.Android; }
	@Override public int getVersion() { return 0; }
	@Override public long getJavaHeap() { return 0; }
	@Override public long getNativeHeap() { return 0; }
	@Override public Preferences getPreferences(String name) { return null; }
	@Override public Clipboard getClipboard() { return null; }
	@Override public void postRunnable(Runnable runnable) { runOnUiThread(runnable); }
	/**
	 * Listeners are dropped, so none hear pause, resume or dispose, unlike libGDX.
	 */
	@Override public void addLifecycleListener(LifecycleListener listener) { }
	@Override public void removeLifecycleListener(LifecycleListener listener) { }
}
