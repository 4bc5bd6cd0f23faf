/*
 * Starts the game to its menu through GameHost in each test, then after taps and keys checks the
 * screen shown, the intents Robolectric recorded on the activity, saved preferences and static
 * fields. Taps are in stage coordinates with y up.
 */
package com.evtatra.blast.cubes.pop.blockpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.evtatra.blast.cubes.pop.blockpuzzle.screen.GameMainPage;
import com.evtatra.blast.cubes.pop.blockpuzzle.screen.GameScreen;
import com.evtatra.blast.cubes.pop.blockpuzzle.screen.LevelScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.ShadowAndroidGraphics;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class MenuTest {

    @Test
    public void playOpensTheLevelSelect() {
        GameHost host = GameHost.startToMenu();
        // A key other than back comes first, and the tap after it must still open LevelScreen.
        host.key(KeyEvent.KEYCODE_VOLUME_UP);
        host.tap(640, 194);
        assertTrue(host.screen() instanceof LevelScreen);
    }

    @Test
    public void shareOffersTheStoreLinkOfThisPackage() {
        GameHost host = GameHost.startToMenu();
        host.tap(140, 560);
        // getNextStartedActivity hands back the oldest intent not yet taken and removes it, so
        // each call here reads a new one.
        Intent chooser = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent travels inside the chooser under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.evtatra.blast.cubes.pop.blockpuzzle",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateAndPrivacyOpenTheirPages() {
        GameHost host = GameHost.startToMenu();
        host.tap(140, 460);
        Intent rate = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(AppInfo.RATE_URL, rate.getDataString());
        assertTrue(AppInfo.RATE_URL.endsWith("id=com.evtatra.blast.cubes.pop.blockpuzzle"));
        host.tap(140, 360);
        Intent privacy = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(AppInfo.PRIVACY_URL, privacy.getDataString());
    }

    @Test
    public void soundButtonSwitchesTheMusicOffAndOn() {
        GameHost host = GameHost.startToMenu();
        // GameHost resets sound_int to 0, so this tap reads 1 and the later tap reads 0 again.
        host.tap(140, 260);
        assertEquals(1, GameMainPage.sound_int);
        host.tap(640, 194);
        host.tap(396, 548);
        assertTrue(host.screen() instanceof GameScreen);
        assertFalse(BlockGameAsset.music.isPlaying());
        // As PlayTest and LevelScreenTest show, back leads from the level to LevelScreen and from
        // there to the menu.
        host.key(KeyEvent.KEYCODE_BACK);
        host.key(KeyEvent.KEYCODE_BACK);
        assertTrue(host.screen() instanceof GameMainPage);
        host.tap(140, 260);
        assertEquals(0, GameMainPage.sound_int);
        host.tap(640, 194);
        host.tap(396, 548);
        assertTrue(BlockGameAsset.music.isPlaying());
    }

    @Test
    public void backAsksBeforeExitNoReturnsToTheMenu() {
        GameHost host = GameHost.startToMenu();
        GameMainPage menu = (GameMainPage) host.screen();
        host.key(KeyEvent.KEYCODE_BACK);
        // Back fills dialoggrp with four actors.
        assertEquals(4, GameMainPage.dialoggrp.getChildren().size);
        host.tap(720, 378);
        // The menu is a new GameMainPage, not the one saved before back.
        assertNotSame(menu, host.screen());
        assertTrue(host.screen() instanceof GameMainPage);
        host.tap(640, 194);
        assertTrue(host.screen() instanceof LevelScreen);
    }

    @Test
    public void backThenYesSavesProgressAndCloses() {
        GameHost host = GameHost.startToMenu();
        // Set by hand to a value other than the 1 GameHost starts with, so a stored 7 can only
        // come from the save.
        LevelScreen.levelopencount = 7;
        host.key(KeyEvent.KEYCODE_BACK);
        host.tap(540, 378);
        assertEquals(7, Gdx.app.getPreferences("level").getInteger("level_count"));
        assertTrue(host.activity.isFinishing());
    }

    @Test
    public void adsBridgeShowsTheBannerAndReloadsTheInterstitial() throws Exception {
        // There is no run to the menu, so the bridge is driven while the loading screen is up.
        GameHost host = new GameHost();
        View banner = host.activity.findViewById(R.id.adView);
        host.activity.showhidebanner(false);
        // Each frame idles the main looper, so work the call posted there has run before the
        // check.
        host.frame();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        host.activity.showhidebanner(true);
        host.frame();
        assertEquals(View.VISIBLE, banner.getVisibility());
        // InterstitialAd as built here answers a load at once with a new object and reports every
        // show as dismissed, so a different non-null object afterwards means a fresh load
        // followed.
        Object loaded = host.interstitial();
        host.activity.showIntersitial();
        host.frame();
        assertTrue(host.interstitial() != null && host.interstitial() != loaded);
    }
}
