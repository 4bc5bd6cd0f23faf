/*
 * Plays the first level from the menu through GameHost, often after replacing its layout with a
 * small board, and flings blocks by cell. The fling helper runs two seconds of frames before the
 * static GameScreen board, heart count and flags are read. Tests also check the result page, saved
 * progress, the interstitial and how many textures and shader programs stay loaded.
 */
package com.evtatra.blast.cubes.pop.blockpuzzle.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.evtatra.blast.cubes.pop.blockpuzzle.BlockGameAsset;
import com.evtatra.blast.cubes.pop.blockpuzzle.GameHost;
import com.evtatra.blast.cubes.pop.blockpuzzle.LevelMatrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.ShadowAndroidGraphics;

/** Playing levels with flings on the game view. Cell (i, j) is row i from the top, column j. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class PlayTest {

    /** The menu, play, then the first level. */
    private static GameHost levelOne() {
        GameHost host = GameHost.startToMenu();
        host.tap(640, 194);
        host.tap(396, 548);
        return host;
    }

    private static void fling(GameHost host, int row, int col, int dx, int dy) throws InterruptedException {
        // Cells sit 100 px apart: row 6, column 5 gives (690, 70) on the stage, and row 0 lies at
        // y 670.
        host.fling(190 + 100 * col, 670 - 100 * row, dx, dy);
        host.run(2);
    }

    /** Level 1's shortest win, as ../shared/levelcheck.py finds it. */
    private static void winLevelOne(GameHost host) throws InterruptedException {
        // One right fling at the bottom row, column 5, clears level 1, as
        // clearingTheBoardWinsAndUnlocksTheNextLevel asserts.
        fling(host, 6, 5, 1, 0);
    }

    /** Puts a board in place of the level's layout, given as its lower rows, and draws it. */
    private static void board(GameHost host, String... lowerRows) {
        // draw_matrix and a frame follow so the screen shows the new cells.
        GameScreen.gameArray = GameHost.board(lowerRows);
        ((GameScreen) host.screen()).draw_matrix();
        host.frame();
    }

    @Test
    public void aLevelShowsItsLayoutNumberAndHearts() throws Exception {
        GameHost host = GameHost.startToMenu();
        host.tap(640, 194);
        Object ad = host.interstitial();
        host.tap(396, 548);
        assertNotSame(ad, host.interstitial());
        // shown is the board the level left, and get_level(1) then writes the layout again for
        // comparison.
        int[][] shown = GameScreen.gameArray;
        LevelMatrix.get_level(1);
        assertArrayEquals(GameScreen.gameArray, shown);
        assertEquals(LevelMatrix.moves, GameScreen.hearts.size());
        // Stage actor 2 is taken as the group that holds the level number.
        Group number = (Group) ((GameScreen) host.screen()).stage.getActors().get(2);
        assertEquals("1", ((Label) number.getChild(0)).getText().toString());
        assertTrue(BlockGameAsset.music.isPlaying());
    }

    @Test
    public void flingsSlideSwapAndClearRuns() throws Exception {
        GameHost host = levelOne();
        board(host, "0000000000", "0300050000", "1211040000");
        int hearts = GameScreen.moves_count;
        // The 5 at (5, 5) moves right over an empty cell, drops to (6, 6) and costs one heart.
        fling(host, 5, 5, 1, 0);
        assertEquals(0, GameScreen.gameArray[5][5]);
        assertEquals(5, GameScreen.gameArray[6][6]);
        assertEquals(hearts - 1, GameScreen.moves_count);
        // dy -1 is down, so the 3 swaps with the 2 below it.
        fling(host, 5, 1, 0, -1);
        assertEquals(2, GameScreen.gameArray[5][1]);
        assertEquals(3, GameScreen.gameArray[6][1]);
        assertEquals(hearts - 2, GameScreen.moves_count);
        // Row 6 was 1 3 1 1 0 4 5. Swapping columns 0 and 1 gives 3 1 1 1, the three 1s clear and
        // the 2 above falls into column 1.
        fling(host, 6, 1, -1, 0);
        assertArrayEquals(new int[] {3, 2, 0, 0, 0, 4, 5, 0, 0, 0}, GameScreen.gameArray[6]);
        assertArrayEquals(new int[10], GameScreen.gameArray[5]);
        assertEquals(hearts - 3, GameScreen.moves_count);
    }

    @Test
    public void flingsOntoTheSameColourSpendNoHeart() throws Exception {
        GameHost host = levelOne();
        board(host, "1000000000", "1100000000");
        // Both flings meet a block of their own colour.
        fling(host, 6, 0, 1, 0);
        fling(host, 5, 0, 0, -1);
        assertEquals(LevelMatrix.moves, GameScreen.moves_count);
        assertArrayEquals(GameHost.board("1000000000", "1100000000"), GameScreen.gameArray);
    }

    @Test
    public void aSecondFlingDuringASlideLeavesTheFirstBlockItsColourAndFall() throws Exception {
        GameHost host = levelOne();
        board(host, "1020000000", "3030300000");
        // (190, 170) is row 5, column 0, and the second fling, at column 2, comes while the 1 is
        // still sliding.
        host.fling(190, 170, 1, 0);
        host.fling(390, 170, 1, 0);
        host.run(2);
        assertEquals(0, GameScreen.gameArray[5][0]);
        assertEquals(1, GameScreen.gameArray[6][1]);
    }

    @Test
    public void aFlingDuringASwapIsIgnored() throws Exception {
        GameHost host = levelOne();
        board(host, "1200341001");
        // The first fling swaps the 1 and the 2. The second, at the 3, comes during that swap, and
        // the expected row keeps 3 and 4 in place.
        host.fling(190, 70, 1, 0);
        host.fling(590, 70, 1, 0);
        host.run(2);
        assertArrayEquals(new int[] {2, 1, 0, 0, 3, 4, 1, 0, 0, 1}, GameScreen.gameArray[6]);
    }

    /** Menu, level select, level, result page and back: a second round loads nothing more. */
    @Test
    public void eachRoundReleasesItsTexturesAndBatches() throws Exception {
        GameHost host = levelOne();
        int[] first = null;
        for (int round = 0; round < 2; round++) {
            board(host, "0300000000", "1211000000");
            // The swap clears three 1s and the 3 falls, leaving a 2 and a 3 with no colour three
            // times, so the result page comes up as in the dead-board test.
            fling(host, 6, 0, 1, 0);
            assertTrue(host.screen() instanceof ResultPage);
            // Counts managed textures and shader programs at the result page; the second round
            // must match the first.
            int[] loaded = {Texture.getNumManagedTextures(), ShaderProgram.getNumManagedShaderPrograms()};
            if (first != null) assertArrayEquals(first, loaded);
            first = loaded;
            // Goes from the result page to the menu, then the level select, then level one again.
            host.tap(490, 364);
            host.tap(640, 194);
            host.tap(396, 548);
        }
    }

    @Test
    public void clearingTheBoardWinsAndUnlocksTheNextLevel() throws Exception {
        GameHost host = levelOne();
        winLevelOne(host);
        assertTrue(host.screen() instanceof ResultPage);
        assertTrue(GameScreen.isLevelComplete);
        assertEquals(2, LevelScreen.current_level);
        assertEquals(2, LevelScreen.levelopencount);
        assertEquals(2, Gdx.app.getPreferences("level").getInteger("level_count"));
        Object ad = host.interstitial();
        host.tap(490, 364);
        assertNotSame(ad, host.interstitial());
        assertTrue(host.screen() instanceof GameMainPage);
    }

    @Test
    public void aDeadBoardLosesAlsoAfterAWinAndRetryReplays() throws Exception {
        GameHost host = levelOne();
        winLevelOne(host);
        // This tap on the won result page starts level 2.
        host.tap(770, 364);
        assertTrue(host.screen() instanceof GameScreen);
        assertEquals(2, LevelMatrix.game_level);
        // A board with no colour three times ends the level as a loss right after it is drawn.
        board(host, "1200000000", "2100000000");
        assertTrue(host.screen() instanceof ResultPage);
        assertFalse(GameScreen.isLevelComplete);
        host.tap(770, 364);
        assertTrue(host.screen() instanceof GameScreen);
        assertEquals(2, LevelMatrix.game_level);
        // This is another such board; the tap after it reaches the menu with current_level still
        // 2.
        board(host, "1200000000");
        host.tap(490, 364);
        assertTrue(host.screen() instanceof GameMainPage);
        assertEquals(2, LevelScreen.current_level);
    }

    @Test
    public void backReturnsToTheLevelSelectWithTheMusicPaused() {
        GameHost host = levelOne();
        host.key(KeyEvent.KEYCODE_BACK);
        assertTrue(host.screen() instanceof LevelScreen);
        assertFalse(BlockGameAsset.music.isPlaying());
    }

    @Test
    public void progressSurvivesARestart() throws Exception {
        winLevelOne(levelOne());
        // The new GameHost resets current_level and levelopencount to 1, so level 2 can open only
        // from the stored level_count.
        GameHost host = GameHost.startToMenu();
        host.tap(640, 194);
        host.tap(522, 548);
        assertTrue(host.screen() instanceof GameScreen);
        assertEquals(2, LevelScreen.current_level);
    }
}
