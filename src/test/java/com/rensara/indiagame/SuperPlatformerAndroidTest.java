/*
 * Starts the launcher activity under Robolectric and drives it through the game tracker, back
 * presses, exit and lifecycle steps, checking the layout, the ad stubs' state and counts of the
 * activity's log lines. Ads and banners report through main-looper posts and AsyncTasks, so each
 * step runs idle, background or settle before asserting; settle also advances the clock past the
 * stubs' 100 ms load delay.
 */
package com.rensara.indiagame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.boontaran.games.superplatformer.SuperPlatformer;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.revmob.ads.fullscreen.RevMobFullscreen;

import java.time.Duration;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SuperPlatformerAndroidTest {

	/** The manifest's launcher activity, not yet created. */
	private static ActivityController<SuperPlatformerAndroid> launch() throws Exception {
		// The launch intent is looked up by package, so the test starts whatever activity the
		// manifest marks as launcher; asSubclass throws if it is not a SuperPlatformerAndroid.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.rensara.indiagame");
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(SuperPlatformerAndroid.class), intent);
	}

	/** Runs what is due, waits for the AsyncTasks that it starts, then runs their results. */
	private static void background() throws Exception {
		// Runs main-looper work already due, which may submit AsyncTasks.
		idle();
		FutureTask<Void> done = new FutureTask<>(() -> null);
		// SERIAL_EXECUTOR runs tasks one at a time in submission order, so once this empty task
		// has run, every task submitted to it before has finished.
		AsyncTask.SERIAL_EXECUTOR.execute(done);
		done.get();
		// Runs the results those tasks posted back to the main thread.
		idle();
	}

	private static void settle() throws Exception {
		background();
		// Moving the clock one second on fires delayed posts such as the stub ads' loads.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static ViewGroup mainLayout(SuperPlatformerAndroid activity) {
		// The view the activity set as content, under the content frame.
		return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static long logged(String message) {
		// Counts exact matches only, so a message with extra text is not counted.
		return ShadowLog.getLogsForTag("SuperPlatformerAndroid").stream().filter(l -> l.msg.equals(message)).count();
	}

	@Test
	public void startsFullScreenWithTheGame() throws Exception {
		SuperPlatformerAndroid activity = launch().setup().get();

		Window window = activity.getWindow();
		assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
		// Tests the FLAG_FULLSCREEN bit alone among the window flags.
		assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(mainLayout(activity) instanceof RelativeLayout);
		// Before any banner, the game's view is the only child.
		assertEquals(1, mainLayout(activity).getChildCount());
		assertSame(activity, Gdx.app);
		assertSame(activity, ((SuperPlatformer) activity.getApplicationListener()).tracker);
	}

	@Test
	public void bannerLoadsOnceAndTrackerIdsShowAndHideIt() throws Exception {
		SuperPlatformerAndroid activity = launch().setup().get();
		settle();
		ViewGroup main = mainLayout(activity);
		// The repeated 101 must still give a single banner container, as the count below expects.
		for (int id : new int[] {101, 101, 102, 103}) activity.trackScreen(id);
		idle();
		assertEquals(2, main.getChildCount());
		ViewGroup banner = (ViewGroup) main.getChildAt(1);
		int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);

		// A banner that reports loaded again stays in its container once.
		((AdView) banner.getChildAt(0)).loadAd(new AdRequest.Builder().build());
		settle();
		// One log from the load during the earlier settle, one from this reload.
		assertEquals(2, logged("banner loaded"));
		assertEquals(1, banner.getChildCount());

		activity.trackEvent(7);
		idle();
		assertSame(banner, main.getChildAt(1));
		// After this sequence the banner container is expected gone, leaving the game view alone.
		for (int id : new int[] {1, 104, 103, 104}) activity.trackEvent(id);
		idle();
		assertEquals(1, main.getChildCount());
	}

	@Test
	public void interstitialLoadsOnceAndShowsWhenLoaded() throws Exception {
		SuperPlatformerAndroid activity = launch().setup().get();
		settle();
		// None of these events may add a banner; the count stays 1.
		for (int id : new int[] {2, 101, 3, 3}) activity.trackEvent(id);
		idle();
		assertEquals(1, mainLayout(activity).getChildCount());
		background();
		activity.trackEvent(2);
		idle();
		// The interstitial is created once, and a show asked before its load has finished only
		// logs.
		assertEquals(1, logged("initInterstitial"));
		assertEquals(1, logged("showInterstitials not loaded yet"));

		settle();
		for (int id : new int[] {3, 101, 2, 2}) activity.trackEvent(id);
		idle();
		assertEquals(1, mainLayout(activity).getChildCount());
		assertEquals(1, logged("initInterstitial"));
		assertEquals(2, logged("showInterstitials not loaded yet"));

		// Expects a second onAdLoaded after this screen and a settle.
		activity.trackScreen(3);
		settle();
		assertEquals(2, logged("onAdLoaded"));
	}

	@Test
	public void startupAdShowsOnceAndBackClosesIt() throws Exception {
		SuperPlatformerAndroid activity = launch().setup().get();
		settle();
		assertNull(RevMobFullscreen.shown());
		// The first back is expected to close the Chartboost start-up ad rather than finish the
		// activity.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		settle();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lifecycleReachesChartboostAndDestroyReleasesTheBanner() throws Exception {
		// Only created, so each step below can be checked on its own.
		ActivityController<SuperPlatformerAndroid> controller = launch().create();
		controller.start();
		assertEquals("started", Chartboost.hostState);
		controller.resume();
		assertEquals("resumed", Chartboost.hostState);
		controller.pause();
		assertEquals("paused", Chartboost.hostState);
		controller.stop();
		assertEquals("stopped", Chartboost.hostState);
		background();
		controller.destroy();
		assertEquals("destroyed", Chartboost.hostState);
		settle();
		// The stub AdView drops a load that reports after destroy, so no banner log may appear.
		assertEquals(0, logged("banner loaded"));
	}

	@Test
	public void exitShowsEachLoadedAdAndExitsWhenTheLastCloses() throws Exception {
		SuperPlatformerAndroid activity = launch().create().get();
		// With no ad loaded, exit finishes at once.
		activity.exitApp();
		assertTrue(activity.isFinishing());

		// The Chartboost start-up ad is on screen; only the Revmob ad is loaded.
		activity = launch().setup().get();
		settle();
		activity.trackEvent(105);
		idle();
		assertFalse(activity.isFinishing());
		// hide stands for the user's close, which reports the dismissal and lets the exit
		// complete.
		RevMobFullscreen.shown().hide();
		assertTrue(activity.isFinishing());

		// After the start-up ad is closed, both are loaded.
		activity = launch().setup().get();
		settle();
		activity.onBackPressed();
		settle();
		activity.trackEvent(105);
		idle();
		// This back closes the Chartboost ad; the activity must wait for the RevMob ad as well.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		RevMobFullscreen.shown().hide();
		assertTrue(activity.isFinishing());
	}
}
