/*
 * Hosts the game in an Android activity and answers its AerservAds calls. onCreate embeds the
 * libGDX view in a layout, fills AppInfo's links, then builds MyAds on that same layout. The ad
 * calls forward to MyAds, the link getters read AppInfo, and shareIt opens the system share
 * chooser. Every call except shareIt checks adsObj first, so until onCreate has set it they do
 * nothing or return null.
 */
package com.evtatra.blast.cubes.pop.blockpuzzle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.multidex.MultiDex;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class AndroidLauncher extends AndroidApplication implements AerservAds {
	RelativeLayout layout;
	MyAds adsObj;
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MultiDex.install(this);
		setContentView(R.layout.activity_main);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useAccelerometer= false;
		config.useCompass= false;
		config.useWakelock= true;
		// Asks for 2 samples per pixel, which is two-sample multisample antialiasing where the
		// device offers it.
		config.numSamples= 2;
		// initializeForView returns the game's view instead of making it the content view, so it
		// can be placed inside the layout from activity_main; passing this gives CubeBlast the
		// activity as its AerservAds.
		View gameView=initializeForView(new CubeBlast(this),config);
		layout=findViewById(R.id.add);
		layout.addView(gameView);
		// AppInfo is filled before adsObj is set, so once adsObj is non-null the URL getters below
		// find STORE_URL and RATE_URL already assigned.
		AppInfo.getAppData(this);
		adsObj=new MyAds(this,layout);

	}

    @Override
    public void showhidebanner(boolean b) {

        if(adsObj !=null){
            adsObj.showhidebanner(b);
        }
    }

    @Override
    public void showIntersitial() {

        if(adsObj !=null){
            adsObj. showInterstitial();
        }
    }

    @Override
    public String getStoreURL() {
        String url=null;
        if(adsObj !=null){
            url=AppInfo.STORE_URL;
        }
        return url;
    }

    @Override
    public String getRateIt() {
        String url=null;
        if(adsObj !=null){
            url= AppInfo.RATE_URL;
        }
        return url;
    }

    @Override
    public void shareIt() {
        // The shared text is the store details link built from this app's package name.
        String shareUrl="https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName();
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Cube Blast (Open it in Google Play Store to Download the Application)");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareUrl);
        // createChooser makes the user pick the receiving app each time.
        startActivity(Intent.createChooser(sharingIntent, "Share via"));

    }

    @Override
    public String getPrivacyURL() {
        String url=null;
        if(adsObj !=null){
            url= AppInfo.PRIVACY_URL;
        }
        return url;
    }
}
