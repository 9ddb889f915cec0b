/*
 * Hosts the libGDX game in a full-screen Android activity and layers ads over it. onCreate builds
 * a RelativeLayout holding the game view, optionally starts an AdMob banner, and sets up two
 * full-screen ad wrappers whose listeners chain a startup ad and count exit ads. The game reports
 * screens and events through trackScreen and trackEvent, which post the id to a Handler.
 * handleMessage maps each id to showing or hiding the banner, loading or showing an AdMob
 * interstitial, or exitApp. exitApp shows every loaded full-screen ad and quits once each of them
 * has been closed.
 */
package com.rensara.indiagame;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.boontaran.games.superplatformer.SuperPlatformer;
import com.boontaran.games.superplatformer.tracker.GameTracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.rensara.indiagame.android.ads.ChartboostAds;
import com.rensara.indiagame.android.ads.FullAds;
import com.rensara.indiagame.android.ads.RevmobAds;

public class SuperPlatformerAndroid extends AndroidApplication  implements GameTracker {
	
		
	
	private InterstitialAd interstitial;
	private AdView adView;
	/**
	 * Created while the activity is constructed, so it is bound to the main looper and runs each
	 * tracker message on the UI thread, where views may be changed.
	 */
	private Handler handler = new TrackerHandler();		
	/**
	 * Guards against starting a second interstitial load while one is pending; it is cleared after
	 * a show or a failed load.
	 */
	private boolean stillLoading;
	
	private RelativeLayout.LayoutParams adParams;
	/**
	 * Container that stays in the layout tree only while the banner should be visible, so
	 * showBanner and hideBanner work even before the AdMob view has loaded.
	 */
	private ViewGroup bannerView;
	
	private RelativeLayout mainLayout;
	private ChartboostAds cbAds;
	private RevmobAds revmobAds;
    /**
     * Chartboost starts in startup mode; Revmob does not, so its startup ad shows only if that
     * flag is set to true, and otherwise its closes count as exit closes from the start.
     */
    private boolean cbShowingStartupAds = true;
    private boolean cbShowingExitAds = false;
    
    private boolean revmobShowingStartupAds = false;
    private boolean revmobShowingExitAds = !revmobShowingStartupAds;
	/**
	 * Number of full-screen ads shown by exitApp that are still open; the app exits when it drops
	 * to zero.
	 */
	private int exitAdsCount;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//hide title bar
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);		
		//hide status bar
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		
		// Window features and flags come before setContentView, because requestWindowFeature
		// throws once content has been added.
		mainLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.main, null);		
		setContentView(mainLayout);
		
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useAccelerometer = false;
		config.useCompass = false;		
		View gameView = initializeForView(new SuperPlatformer(this), config);
		// Added first so that the banner container, added later, is drawn on top of the game.
		mainLayout.addView(gameView);
		
		adParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);		
		adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		bannerView = new LinearLayout(this);
		
		// An empty banner id in resources turns the AdMob banner off entirely.
		if (!getString(R.string.admob_banner_id).equals("")) {
			//enable admob ads
			new AdmobBannerTask().execute();		
		}				
			
		cbAds = new ChartboostAds(this, CB_APP_ID, CB_APP_SIG);		
		cbAds.setAutoLoad(true);		
		cbAds.setListener(new FullAds.Listener() {
			
			@Override
			public void onCached () {
				// Shows the ad as soon as it is cached while still in startup mode; once the first
				// close clears the flag, later cached ads wait for exitApp.
				if (cbShowingStartupAds) {
					cbAds.show();
				}				
			}
			
			@Override
			public void onClosed() {
				if (cbShowingExitAds) {
					// Each close in exit mode uses up one ad counted by exitApp; with both shown
					// the count goes 2, 1, 0, and the second close quits.
					if(--exitAdsCount == 0) Gdx.app.exit();
				}				
				// The first close ends startup mode and hands over to the other network, which
				// shows its startup ad only if it is loaded and its own startup flag is set.
				if (cbShowingStartupAds) {
					cbShowingStartupAds = false;
					cbShowingExitAds = true;
					Gdx.app.log(TAG, "revmob startup = "+revmobAds.isLoaded() + " "+ revmobShowingStartupAds);
					if (revmobAds.isLoaded() && revmobShowingStartupAds) revmobAds.show();					
				}
			}			
		});	
		
		revmobAds = new RevmobAds(this);		
		revmobAds.setAutoLoad(true);
		revmobAds.setListener(new FullAds.Listener() {
			
			@Override
			public void onCached () {
				if (revmobShowingStartupAds) {
					revmobAds.show();
				}				
			}
			
			@Override
			public void onClosed() {
				// Mirrors the first listener with the roles swapped, so startup ads can be chained
				// in either order.
				if (revmobShowingExitAds) {
					if(--exitAdsCount == 0) Gdx.app.exit();
				}
				if (revmobShowingStartupAds) {
					revmobShowingStartupAds = false;
					revmobShowingExitAds = true;
					Gdx.app.log(TAG, "cb startup = "+cbAds.isLoaded() + " "+ cbShowingStartupAds);
					if (cbAds.isLoaded() && cbShowingStartupAds) cbAds.show();
				}				
			}			
		});				
		
	}
	
	private void showBanner() {
		Gdx.app.log("SuperPlatformerAndroid", "show banner");
		// The parent check keeps the container from being added twice, which Android rejects with
		// an exception.
		if(bannerView.getParent() == null) mainLayout.addView(bannerView, adParams);
	}
	
	public void exitApp() {
		Gdx.app.log(TAG, "exit ");
		// Reset so a previous exit attempt cannot leave a stale count.
		exitAdsCount=0;
        if(revmobAds.isLoaded())
        {
			revmobAds.show(); exitAdsCount++; 
			Gdx.app.log(TAG, "revmob loaded ");
		}
		if(cbAds.isLoaded())
		{
       		cbAds.show();exitAdsCount++; 
			Gdx.app.log(TAG, "cb loaded ");
		}
		
		Gdx.app.log(TAG, "exit app, exit ads count = "+exitAdsCount);
		// With neither network ready the app quits at once instead of waiting for a close.
		if (exitAdsCount == 0) Gdx.app.exit();
	}
	
	private void hideBanner() {
		Gdx.app.log("SuperPlatformerAndroid", "hide banner");
		// Removing the container also hides any loaded AdMob view inside it, without destroying
		// it.
		if(bannerView.getParent() != null) mainLayout.removeView(bannerView);
	}
	
	private void showInterstitials(){
		if(interstitial != null) {
			Gdx.app.log("SuperPlatformerAndroid", "showInterstitials");
			if (interstitial.isLoaded()) {				
				interstitial.show();
				// Clearing the flag lets the next initInterstitial request a fresh ad, since a
				// shown interstitial cannot be shown again.
				stillLoading = false;
			}else{
				Gdx.app.log("SuperPlatformerAndroid", "showInterstitials not loaded yet");
			}
		}
	}
	
	private void initInterstitial(){
		// A second request while a load is pending does nothing.
		if(!stillLoading) {
			new AdmobInterstitialsTask().execute();
			stillLoading = true;
		}
		
	}
	
	
	/* Callbacks for the AdMob Interstitial ad loading.*/               
	private AdListener interstitialListener = new AdListener() {	                       
	    @Override                      
	    public void onAdLoaded() {
	    	Gdx.app.log("SuperPlatformerAndroid", "onAdLoaded");
	    }
	                
	    @Override
	    public void onAdFailedToLoad(int errorCode) {
	    	Gdx.app.log("SuperPlatformerAndroid", "onAdFailedToLoad, code = "+ errorCode);
	    	// Allows initInterstitial to retry after a failed load.
	    	stillLoading = false;
	    }
	}; 
	
	
	/* This is callback when the AdMob banner ad received successfully.*/               
	private AdListener bannerListener = new AdListener() {
	    @Override                      
	    public void onAdLoaded() {
	    	Gdx.app.log("SuperPlatformerAndroid", "banner loaded");
	    	RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
	    	bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

	    	// The ad view is placed in the container only once, on its first successful load;
	    	// later refreshes reuse it.
	    	if(adView.getParent() == null) bannerView.addView(adView, bannerParams);
	        super.onAdLoaded();
	    }
	};
	
	/**
	 * Async task to initiate the AdMob banner request
	 **/
	private class AdmobBannerTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			// Nothing runs off the main thread; the work that matters happens in onPostExecute.
			Gdx.app.log("SuperPlatformerAndroid", "inside asynctask , loadAdmobBanner");					
			// The ad view holds a web view, so it is built in onPostExecute on the UI thread.
			return null;
		}
		
		/**
		 * Runs on the UI thread, so the AdView can be built and loaded here.
		 */
		@Override
		protected void onPostExecute(Void result ) {
			// Create an ad			
			adView = new AdView(SuperPlatformerAndroid.this);
		    adView.setAdSize(AdSize.BANNER);
		    adView.setAdUnitId(getString(R.string.admob_banner_id));

		    // Create an ad request.
		    AdRequest adRequest = new AdRequest.Builder()
		        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)		    
		        .build();

		    // Start loading the ad in the background.
		    adView.setAdListener(bannerListener);
		    adView.loadAd(adRequest);
			
		}		
	}
	
	/**
	 * Async task to initiate the AdMob Interstitial ad request
	 **/
	private class AdmobInterstitialsTask extends AsyncTask<Void, Void, AdRequest> {
		@Override
		protected AdRequest doInBackground(Void... params) {
			// An empty interstitial id yields null, and onPostExecute then skips loading.
			if (getString(R.string.admob_interstitials_id).equals("")) 
	            return null;
	        else{
	        	Gdx.app.log("SuperPlatformerAndroid", "initInterstitial");
	        	interstitial = new InterstitialAd(SuperPlatformerAndroid.this);
	            interstitial.setAdUnitId(getString(R.string.admob_interstitials_id));
	            
	            return new AdRequest.Builder().build();              
	        }                     
		}
		
		@Override
		protected void onPostExecute(AdRequest result ) {
			// Null means interstitials are disabled, so interstitial may still be unset here.
			if(result != null){
				interstitial.loadAd(result);
				interstitial.setAdListener(interstitialListener);
			}
		}
	}
	
	private final class TrackerHandler extends Handler 
	{
	    @Override
	    public void handleMessage(Message msg) 
	    {	                
	        // Ids 1, 2 and 3 hide the banner; 2 also shows a loaded interstitial, and 3 starts
	        // loading one. Ids 101 to 103 show the banner, 104 hides it, 105 exits, and any other
	        // id is ignored.
	        if (msg.what == 1) {
	        	hideBanner();	        	
	        }
	        else if (msg.what == 2) {
	        	hideBanner();
	        	showInterstitials();
	        }
	        else if (msg.what == 3) {
	        	hideBanner();
	        	initInterstitial();
	        }
	        else if (msg.what == 102) {
	        	showBanner();
	        }
	        else if (msg.what == 101) {
	        	showBanner();
	        }
	        
	        else if (msg.what == 103) {
	        	showBanner();
	        }
	        else if (msg.what == 104) {
	        	hideBanner();
	        }
	        else if (msg.what == 105) {
	        	exitApp();
	        }
	    }
	}

	@Override
	public void trackScreen(int id) {
		Gdx.app.log("SuperPlatformerAndroid", "trackScreen, id="+id);
		// Screens and events share one id space, so the same id does the same thing whichever
		// method sends it.
		handler.sendEmptyMessage(id);
	}

	@Override
	public void trackEvent(int id) {
		Gdx.app.log("SuperPlatformerAndroid", "trackEvent, id="+id);
		handler.sendEmptyMessage(id);
	}
	
	@Override
	public void onBackPressed() {
		// If an interstitial is on screen, close it.
		if (cbAds == null || !cbAds.onBackPressed())
		{
			// Reached when cbAds is absent or reports that it did not consume the press.
			super.onBackPressed();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Each lifecycle callback is forwarded to cbAds after the superclass call, with a null
		// check in case onCreate did not finish.
		if (cbAds != null) cbAds.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (cbAds != null) cbAds.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (cbAds != null) cbAds.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (cbAds != null) cbAds.onStop();
	}

	@Override
	protected void onDestroy() {
		// The banner is torn down before cbAds and before the superclass destroys the activity.
		if(adView != null) adView.destroy();
		if (cbAds != null) cbAds.onDestroy();
		super.onDestroy();
	}

	private static final String CB_APP_ID = "YOUR_CHARTBOOST_APP_ID";
	private static final String CB_APP_SIG = "YOUR_CHARTBOOST_APP_SIGNATURE";
	/**
	 * Log tag for the ad and exit messages; the banner and tracker logs use the class name
	 * instead.
	 */
	private static final String TAG = "India";

}
