/*
 * Declares the calls the game makes to its host platform: banner and interstitial ads, link
 * lookups and sharing.
 */
package com.evtatra.blast.cubes.pop.blockpuzzle;

public interface AerservAds {

    void showhidebanner(boolean b);
    void showIntersitial();
    String getStoreURL();
    String getPrivacyURL();
    String getRateIt();
    void shareIt();

}
