/*
 * Holds the app's store, rate and privacy links; STORE_URL and RATE_URL stay null until getAppData
 * runs.
 */
package com.evtatra.blast.cubes.pop.blockpuzzle;

import android.content.Context;

public class AppInfo {
    public static String STORE_URL;
    public static String RATE_URL ;
    public static final String PRIVACY_URL ="https://privacy.example/privacy-policy/";
    public static final int STORE_VALUE = 1;

    /**
     * RATE_URL is built from the package name of the given context; AndroidLauncher calls this in
     * onCreate.
     */
    public static void getAppData(Context context) {

        STORE_URL = "https://play.google.com/store/apps/developer?id=Sample+Developer"; // more apps link
        RATE_URL = "https://play.google.com/store/apps/details?id="+context.getPackageName();// rate app link

    }
}
