/*
 * Loads the game's music, sounds, font and textures into static fields that screens and actors
 * read directly. loadAssets must run once per game start before any of those fields is used. It
 * takes textures through getTexture, whose per-file cache means a texture asked for here or later
 * by an actor is created only once. It also cuts the pop sprite sheet into the frames that Match
 * passes to each SpriteAnimation.
 */
package com.evtatra.blast.cubes.pop.blockpuzzle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.ObjectMap;

public class BlockGameAsset {
    public static Texture gameBgTexture, main_page_bg, game_name_img, main_game_page_img, privacy_img, black_rect,
            play_btn, share_img, like_img, next_img, next_img1, previous_img, unlock_img, lock_img, life, life2,
            win_img, lose_img, home_img, retry_img, dot_img, dot_img_1, dot_img_2, dialog_box_img, yes_img,
            no_img, level_img, sound_on, sound_off;

    public static BitmapFont font_img;
    public static TextureRegion[] spriteSheet;
    public static Music music;
    public static Sound sound_win, sound_fail, sound_pop;

    public static BitmapFont font;
    /**
     * Every texture getTexture has loaded, by file name, so a file shown again and again (blocks,
     * fragments, backgrounds) is loaded once.
     */
    static ObjectMap<String, Texture> textures = new ObjectMap<>();

    public  void loadAssets() {
        // A new game has a new GL context, where the textures of an earlier one are no more.
        textures.clear();
        // Music streams from the file and loops until stopped; the three Sound effects are loaded
        // fully into memory.
        music = Gdx.audio.newMusic(Gdx.files.internal("music.ogg"));
        music.setLooping(true);
        sound_win = Gdx.audio.newSound(Gdx.files.internal("win.ogg"));
        sound_fail = Gdx.audio.newSound(Gdx.files.internal("fail.ogg"));
        sound_pop = Gdx.audio.newSound(Gdx.files.internal("pop.ogg"));

        gameBgTexture = getTexture("bg.jpg");
        main_page_bg = getTexture("bg1.jpg");
        main_game_page_img = getTexture("mainpagebg.jpg");
        game_name_img = getTexture("title.png");
        black_rect = getTexture("blackrect.png");
        play_btn = getTexture("play.png");
        share_img = getTexture("share.png");
        like_img = getTexture("rate.png");
        privacy_img = getTexture("privacy.png");
        unlock_img = getTexture("unlock.png");
        lock_img = getTexture("lock.png");
        next_img = getTexture("next.png");
        next_img1 = getTexture("next1.png");
        previous_img = getTexture("previous.png");
        // The font is created directly, not through getTexture, so it is not part of the textures
        // cache.
        font_img = new BitmapFont(Gdx.files.internal("abc.fnt"));
        life = getTexture("life1.png");
        life2 = getTexture("life2.png");
        win_img = getTexture("win.png");
        lose_img = getTexture("lose.png");
        home_img = getTexture("home.png");
        retry_img = getTexture("retry.png");
        dot_img = getTexture("1.png");
        dot_img_1 = getTexture("2.png");
        dot_img_2 = getTexture("3.png");
        dialog_box_img = getTexture("box.png");
        yes_img = getTexture("yes.png");
        no_img = getTexture("no.png");
        level_img = getTexture("level.png");
        sound_on = getTexture("soundOn.png");
        sound_off = getTexture("soundOff.png");


        // The sheet holds one row of 17 frames side by side.
        int spriteheight = 1; // total rows
        int spritewidth = 17; // total columns
        Texture sprite1;

        sprite1 = getTexture("sprite1.png");



        // Frame size is the sheet size divided by the counts with integer division: a 1700 by 100
        // sheet gives 17 frames of 100 by 100, while a width not divisible by 17 leaves a few
        // pixels at the right edge in no frame.
        TextureRegion[][] splitSheet = TextureRegion.split(sprite1,
                sprite1.getWidth() / spritewidth,
                sprite1.getHeight() / spriteheight);

        // Sized spritewidth, which equals rows times columns only because spriteheight is 1; the
        // loop fills indexes 0 to 16 in row-major order.
        TextureRegion[] popFrames = new TextureRegion[spritewidth];

        int index = 0;
        for (int i = 0; i < spriteheight; i++) {
            for (int j = 0; j < spritewidth; j++) {
                popFrames[index++] = splitSheet[i][j];

            }
        }
        // Match hands this array to every SpriteAnimation it creates for a popped cube.
        spriteSheet = popFrames;
    }

    /**
     * Linear min and mag filtering keeps scaled backgrounds and buttons smooth. Each file is loaded
     * once; later calls return the same texture, so none is left undisposed.
     */
    public static Texture getTexture(String fileName) {
        Texture texture = textures.get(fileName);
        if (texture == null) {
            // Texture(String) loads the name as an internal asset path; the filter is set once
            // here, so every caller shares the same texture and settings.
            texture = new Texture(fileName);
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            textures.put(fileName, texture);
        }
        return texture;
    }


}
