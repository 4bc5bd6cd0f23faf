/*
 * Opens the level select with progress set to 3. It checks paging by arrow taps and flings, locked
 * and unlocked level tiles, the back key and which taps open a level.
 */
package com.evtatra.blast.cubes.pop.blockpuzzle.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evtatra.blast.cubes.pop.blockpuzzle.BlockGameAsset;
import com.evtatra.blast.cubes.pop.blockpuzzle.CubeBlast;
import com.evtatra.blast.cubes.pop.blockpuzzle.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.ShadowAndroidGraphics;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class LevelScreenTest {

    /** The menu, with progress saved up to level 3, then play. */
    private static GameHost levelSelect() {
        GameHost host = GameHost.startToMenu();
        // Set before the tap, so the level screen is built from it.
        CubeBlast.set_state(3);
        host.tap(640, 194);
        return host;
    }

    @Test
    public void arrowsAndSwipesPageAndStopAtTheEnds() throws Exception {
        GameHost host = levelSelect();
        LevelScreen levels = (LevelScreen) host.screen();
        // From page 0 the tap goes to page 1, the left fling to 2, and a further tap stays at 2.
        // The left tap and a right fling bring it back to 0, where another right fling stays.
        host.tap(1130, 70);
        assertTrue(LevelScreen.dot_img1.isVisible());
        // A fling with dx -1 gives a negative velocityX, which SimpleDirectionGestureDetector
        // turns into onLeft.
        host.fling(1000, 400, -1, 0);
        assertTrue(LevelScreen.dot_img2.isVisible());
        host.tap(1130, 70);
        assertEquals(2, levels.count);
        host.tap(150, 70);
        assertTrue(LevelScreen.dot_img1.isVisible());
        host.fling(1000, 400, 1, 0);
        assertTrue(LevelScreen.dot_img.isVisible());
        host.fling(1000, 400, 1, 0);
        assertEquals(0, levels.count);
    }

    @Test
    public void levelsUpToTheSavedProgressShowTheirNumber() {
        GameHost host = levelSelect();
        Group page = ((LevelScreen) host.screen()).group_1;
        // Child 2 of the page is the third tile, with its image first and then its number label.
        Group third = (Group) page.getChild(2);
        assertSame(BlockGameAsset.unlock_img, texture(third.getChild(0)));
        assertEquals("3", ((Label) third.getChild(1)).getText().toString());
        Group fourth = (Group) page.getChild(3);
        assertSame(BlockGameAsset.lock_img, texture(fourth.getChild(0)));
        // A locked tile holds its image alone, with no number.
        assertEquals(1, fourth.getChildren().size);
    }

    /**
     * Compares texture identity with the asset textures.
     */
    private static Object texture(Object image) {
        return ((TextureRegionDrawable) ((Image) image).getDrawable()).getRegion().getTexture();
    }

    @Test
    public void backShowsAnInterstitialAndReturnsToTheMenu() throws Exception {
        GameHost host = levelSelect();
        Object ad = host.interstitial();
        host.key(KeyEvent.KEYCODE_BACK);
        // Leaving by back replaced the interstitial held ready.
        assertNotSame(ad, host.interstitial());
        assertTrue(host.screen() instanceof GameMainPage);
    }

    @Test
    public void onlyAnUnlockedLevelOpens() {
        GameHost host = levelSelect();
        // Across these tests the taps at x 396, 522 and 648 open levels 1, 2 and 3; 774 is the
        // next step along the row, past the saved progress.
        host.tap(774, 548);
        assertTrue(host.screen() instanceof LevelScreen);
        host.tap(648, 548);
        assertTrue(host.screen() instanceof GameScreen);
        assertEquals(3, LevelScreen.current_level);
    }
}
