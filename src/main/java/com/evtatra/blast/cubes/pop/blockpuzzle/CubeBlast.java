/*
 * The libGDX game object: it keeps the platform's AerservAds in a static field, loads all assets,
 * shows the banner and starts on LoadingScreen. It also owns the saved level count, read and
 * written through static get_state and set_state on the "level" preferences, which work only once
 * create has assigned preferences. drawBg fills a stage with a background scaled to cover the
 * screen.
 */
package com.evtatra.blast.cubes.pop.blockpuzzle;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.evtatra.blast.cubes.pop.blockpuzzle.screen.LoadingScreen;

public class CubeBlast extends Game {
    public static AerservAds myAdsObj;
    public static Preferences preferences;
    public static String PREFS_NAME = "level";

    public CubeBlast(AerservAds myAdsObj) {
        // Static, so any class can reach it as CubeBlast.myAdsObj; create checks it for null
        // before the banner call.
        this.myAdsObj = myAdsObj;
    }

    @Override
    public void create() {
        new BlockGameAsset().loadAssets();
        if (myAdsObj != null) {
            myAdsObj.showhidebanner(true);
        }
        setScreen(new LoadingScreen());
        // preferences is null until this line, so get_state and set_state must not run earlier;
        // the call below only prints the stored value.
        preferences = Gdx.app.getPreferences(PREFS_NAME);
        get_state();
    }

    public static int get_state() {
        int a;
        // With no saved value the player starts at level 1.
        if (preferences.contains("level_count")) {
            a = preferences.getInteger("level_count");
            System.out.println(preferences.getInteger("level_count"));
        } else {
            a = 1;
        }

        return a;
    }

    public static void set_state(int a) {
        // flush writes the value out at once, so it survives the app being closed.
        preferences.putInteger("level_count", a);
        preferences.flush();
        System.out.println(preferences.getInteger("level_count"));
    }

    public static void drawBg(String path, Stage stage) {

        Texture texture = BlockGameAsset.getTexture(path);
        Image main_window_bg = new Image(texture);
        stage.addActor(main_window_bg);

        float bg_h = main_window_bg.getHeight();
        float bg_w = main_window_bg.getWidth();
        float screen_h = Gdx.graphics.getHeight();
        float screen_w = Gdx.graphics.getWidth();
        // Scaling by the larger ratio covers the whole screen and crops the overflow. Example: a
        // 1280 by 720 image on a 1920 by 1200 screen gives scl_w 1.5 and scl_h about 1.67, so it
        // becomes about 2133 by 1200 and is centered at x about -107, trimming both sides.
        float scl_h = screen_h / bg_h;
        float scl_w = screen_w / bg_w;
        if (scl_w < scl_h) {
            main_window_bg.setSize(main_window_bg.getWidth() * scl_h, main_window_bg.getHeight() * scl_h);

        } else {
            main_window_bg.setSize(main_window_bg.getWidth() * scl_w, main_window_bg.getHeight() * scl_w);

        }
        main_window_bg.setPosition(Gdx.graphics.getWidth() / 2 - main_window_bg.getWidth() / 2, Gdx.graphics.getHeight() / 2 - main_window_bg.getHeight() / 2);


    }

}
