/*
 * Wraps Google Mobile Ads for one Android activity. The constructor reads the banner and
 * interstitial unit ids and a test device id from string resources, starts the SDK and registers
 * that device for test ads. It then loads the banner found in the given layout and starts loading
 * an interstitial. The loaded interstitial lives in a single field: a successful load sets it, and
 * showing, failing to show or failing to load clears it. showInterstitial therefore does nothing
 * until a load has completed.
 */
package com.evtatra.blast.cubes.pop.blockpuzzle;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.common.util.CollectionUtils;

public class MyAds {
	private Activity activityObj;
	private RelativeLayout layout;
	private AdView adView;
	private InterstitialAd interstitialAdObj;
	private String banner_id,interstitial_id,app_test_device1,rewardVieo_id;

	public MyAds(Activity activity, RelativeLayout layout) {
		activityObj = activity;
		this.layout = layout;
		banner_id = activityObj.getString(R.string.app_banner_id);
		interstitial_id=activityObj.getString(R.string.app_interstitial_id);
		app_test_device1 = activityObj.getString(R.string.test_device_id);
		MobileAds.initialize(activity,new OnInitializationCompleteListener() {

			@Override
			public void onInitializationComplete(InitializationStatus arg0) {
			}
		});
		// Set before any ad is requested, so the banner and interstitial loads that follow already
		// carry this test-device configuration.
		RequestConfiguration conf = new RequestConfiguration.Builder().setTestDeviceIds(CollectionUtils.listOf(app_test_device1)).build();
		MobileAds.setRequestConfiguration(conf);
		loadBanner();
		createInterstitial();
	}
	public void loadBanner() 
	{
		// The layout must contain a view with id adView; findViewById returns null otherwise, and
		// loadAd then throws.
		adView = layout.findViewById(R.id.adView);
		adView.loadAd(getRequest());
		adView.bringToFront();
		showhidebanner(true);
	}
	/**
	 * Posts to the UI thread so the game thread can call it; INVISIBLE hides the banner but keeps
	 * its space in the layout.
	 */
	public void showhidebanner(final boolean visible) {
		activityObj.runOnUiThread(new Runnable() {
          @Override
          public void run() {
              if (visible) adView.setVisibility(View.VISIBLE);
              else        adView.setVisibility(View.INVISIBLE);
          }
      });
	}

	public void createInterstitial() {
		InterstitialAd.load(activityObj, interstitial_id, getRequest(),new InterstitialAdLoadCallback() {
			
			@Override
			public void onAdLoaded(InterstitialAd interstitialAd) {
				interstitialAdObj=interstitialAd;
				interstitialAdObj.setFullScreenContentCallback(new FullScreenContentCallback() {

					@Override
					public void onAdDismissedFullScreenContent() {
						if (interstitialAdObj != null) {
							interstitialAdObj = null;
						}
						// Dismissal, or a failure to show, requests the next interstitial.
						createInterstitial();

					}
					@Override
					public void onAdFailedToShowFullScreenContent(AdError adError) {
						// An ad that failed to show can't be shown again.
						interstitialAdObj = null;
						createInterstitial();
					}

					@Override
					public void onAdShowedFullScreenContent() {
						// Cleared as soon as the ad appears, so a repeated showInterstitial while
						// it is on screen does nothing; the next load starts only on dismissal.
						interstitialAdObj = null;
					}

				});
				
			}
			@Override
			public void onAdFailedToLoad(LoadAdError adError) {
			     // No retry here: after a failed load, no interstitial is shown until
			     // createInterstitial runs again.
			     interstitialAdObj = null;
			
			}
		});
		
	}

	public void showInterstitial() {
		activityObj.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (interstitialAdObj != null) {
					interstitialAdObj.show(activityObj);
				} 
 			}
		});
	}
	public AdRequest getRequest() {
		return new AdRequest.Builder().build();
	}

}
