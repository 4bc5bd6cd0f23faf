package com.evtatra.blast.cubes.pop.blockpuzzle;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.evtatra.blast.cubes.pop.blockpuzzle.screen.GameMainPage;
import com.evtatra.blast.cubes.pop.blockpuzzle.screen.LevelScreen;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import host.GlStandIn;

/**
 * The host's part of a start: AndroidLauncher's real onCreate under Robolectric, the GL stand-in
 * in place of a GPU, the game's own frames in real time, and a player's touches and keys on the
 * game view. Coordinates are those of the 1280x720 stage, y up. Each screen shown is printed.
 */
public class GameHost {
    public final AndroidLauncher activity;
    public final AndroidGraphics graphics;
    private final GL10 gl10 = GlStandIn.gl10();
    private long last;
    private Screen shown;

    public GameHost() {
        // A new process starts with the game's static state at its initial values.
        GameMainPage.sound_int = 0;
        LevelScreen.current_level = 1;
        LevelScreen.levelopencount = 1;
        SpriteAnimation.isAnim = false;
        SpriteAnimation.callDraw = false;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        graphics = (AndroidGraphics) activity.getGraphics();
        graphics.setGL20(GlStandIn.gl20());
        graphics.onSurfaceChanged(gl10, 1280, 720);
        last = System.nanoTime();
        frame();
    }

    /** The interstitial MyAds holds ready to show, or null. */
    public Object interstitial() throws ReflectiveOperationException {
        Field field = MyAds.class.getDeclaredField("interstitialAdObj");
        field.setAccessible(true);
        return field.get(activity.adsObj);
    }

    public Screen screen() {
        return ((Game) activity.getApplicationListener()).getScreen();
    }

    public void frame() {
        // The looper's clock moves in whole milliseconds; the rest is carried to the next frame.
        long millis = (System.nanoTime() - last) / 1_000_000;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        last += millis * 1_000_000;
        graphics.onDrawFrame(gl10);
        shadowOf(Looper.getMainLooper()).idle();
        if (screen() != shown) {
            shown = screen();
            System.out.println("screen: " + shown.getClass().getSimpleName());
        }
    }

    public void run(double seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (System.nanoTime() < end) {
            frame();
        }
    }

    /** Starts the game and runs it until the loading screen has given way to the menu. */
    public static GameHost startToMenu() {
        GameHost host = new GameHost();
        host.run(3.2);
        return host;
    }

    /** A board given as its lower rows, one digit a cell; the rows above are empty. */
    public static int[][] board(String... lowerRows) {
        int[][] cells = new int[7][10];
        for (int i = 0; i < lowerRows.length; i++) {
            for (int j = 0; j < 10; j++) {
                cells[7 - lowerRows.length + i][j] = lowerRows[i].charAt(j) - '0';
            }
        }
        return cells;
    }

    private void touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        graphics.getView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 720 - y, 0));
        frame();
    }

    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
    }

    /** A quick swipe of three 40 px steps from (x, y); dx and dy are -1, 0 or 1 (y up). */
    public void fling(float x, float y, int dx, int dy) throws InterruptedException {
        touch(MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 3; i++) {
            Thread.sleep(12);
            touch(MotionEvent.ACTION_MOVE, x + 40 * i * dx, y + 40 * i * dy);
        }
        touch(MotionEvent.ACTION_UP, x + 120 * dx, y + 120 * dy);
    }

    public void key(int keycode) {
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keycode));
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keycode));
        frame();
        frame();
    }
}
