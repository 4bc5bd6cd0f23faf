/*
 * Finds and clears straight runs of three or more equal cubes on the 7 by 10 board of color
 * numbers, where 0 is empty. expl scans a copy of the board for horizontal runs, then vertical
 * ones; for each run it plays the pop sound, adds a pop SpriteAnimation and four falling fragments
 * per cube to the given group, and zeroes the cells in both the copy and the board. no_match
 * separately sets isMatchAvail by counting each color's cubes.
 */
package com.evtatra.blast.cubes.pop.blockpuzzle;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.evtatra.blast.cubes.pop.blockpuzzle.screen.GameMainPage;

import static com.evtatra.blast.cubes.pop.blockpuzzle.Constants.BLOCK_HEIGHT;
import static com.evtatra.blast.cubes.pop.blockpuzzle.Constants.BLOCK_WIDTH;
import static com.evtatra.blast.cubes.pop.blockpuzzle.Constants.COL_COUNT;
import static com.evtatra.blast.cubes.pop.blockpuzzle.Constants.ROW_COUNT;
import static com.evtatra.blast.cubes.pop.blockpuzzle.Constants.SCREEN_HEIGHT;
import static com.evtatra.blast.cubes.pop.blockpuzzle.screen.GameScreen.x_Gap;

public class Match {
    int count=0;
    /**
     * expl sets this true whenever it clears a run.
     */
    public static boolean isReadyToAnimate;
    /**
     * Starts true; no_match recomputes it on each call.
     */
    public static boolean isMatchAvail=true;



    /**
     * tabNum must be at least ROW_COUNT by COL_COUNT; it is changed in place and also returned.
     * Since the horizontal pass clears cells before the vertical pass, a cube shared by a
     * horizontal and a vertical run goes with the horizontal one, so in a T or L shape the
     * vertical arm is cleared only if it still has three cubes without that shared cube.
     */
    public static int[][] expl(int[][] tabNum, int type, Group stg) { // funct to check match and get animation according to color
        // Old actors are removed only while no pop animation is flagged as running; otherwise the
        // new actors are added beside the earlier ones.
        if(!SpriteAnimation.isAnim)
            stg.clear();
        // The scans read this copy; every cleared cell is zeroed here and in tabNum together, so
        // the two stay equal.
        int temp_ar_for_horizon[][] = new int[ROW_COUNT][COL_COUNT]; //temp array to coppy tabnum
        int[][] match = null;
        for (int i = 0; i < ROW_COUNT; i++) {
            for (int j = 0; j < COL_COUNT; j++) {
                temp_ar_for_horizon[i][j] = tabNum[i][j]; //coppy tabnum to temp array
            }
        }
        for (int j = 0; j < ROW_COUNT; j++) {
            for (int m = 0; m < COL_COUNT; m++) {

                if (temp_ar_for_horizon[j][m] > 0) {//point in arrray having some color
                    // A fresh grid of -1 for each start cell; 1 marks the cells of the run found
                    // from this cell.
                    match = new int[ROW_COUNT][COL_COUNT];
                    //flush array for next match
                    for (int i = 0; i < ROW_COUNT; i++) {
                        for (int k = 0; k < COL_COUNT; k++) {
                            match[i][k] = -1;
                        }
                    }

                    // Marks the run going right from m while neighbors are equal. Example: a row
                    // 2,2,2,3 at m = 0 marks columns 0 to 2 and stops at the 3; cells of a cleared
                    // run are already 0 when the scan reaches them, so each run is started only
                    // from its leftmost cube.
                    if (m <= COL_COUNT - 2 && temp_ar_for_horizon[j][m] == temp_ar_for_horizon[j][m + 1]) {
                        for (int k = m; k < COL_COUNT-1&& temp_ar_for_horizon[j][k] == temp_ar_for_horizon[j][k + 1]; k++) {
                            match[j][k] = 1;
                            match[j][k + 1] = 1;


                        }
                    }


                    // count is the run length; with 2 or fewer nothing is cleared, so a pair stays
                    // on the board.
                    int count = 0;

                    for (int i = 0; i < ROW_COUNT; i++) {
                        for (int k = 0; k < COL_COUNT; k++) {
                            if (match[i][k] != -1) {
                                count++;
                            }
                        }
                    }

                    if (count > 2) {//check 3 or more similer color cube are selected
                        isReadyToAnimate = true;
                        // The sound plays once per cleared run, not per cube, and only when
                        // GameMainPage.sound_int is 0.
                        if(GameMainPage.sound_int==0){
                            BlockGameAsset.sound_pop.play(0.9f);
                        }

                        for (int i = 0; i < ROW_COUNT; i++) {
                            for (int k = 0; k < COL_COUNT; k++) {
                                if (match[i][k] != -1) {
                                     if (tabNum[i][k] != 0) {
                                        SpriteAnimation.isAnim = true;//animation under update
                                        // Row 0 is the top of the screen: y1 = 720 - (i + 1) * 100
                                        // puts row 0 at 620 and row 6 at 0; x_Gap is added to
                                        // every x.
                                        float x1 = k * BLOCK_WIDTH;
                                        float y1 = SCREEN_HEIGHT - ((i + 1) * BLOCK_HEIGHT);
                                        Actor popAnimation=new SpriteAnimation(BlockGameAsset.spriteSheet, 0.045f, Animation.PlayMode.NORMAL, x1 + x_Gap, y1, BLOCK_WIDTH, BLOCK_HEIGHT, true, stg);
                                        stg.addActor(popAnimation);

                                        // Four fragments at offsets (50,50), (100,50), (50,0) and
                                        // (100,0) from the cube's corner: even p takes +50 in x,
                                        // odd p +100, and p below 2 adds 50 in y.
                                        for(int p = 0; p < 4; p++){
                                            float px=x1 + x_Gap;

                                            if (p%2==0){
                                                px = x1 + x_Gap +50;
                                            }else {
                                                px = x1 + x_Gap+100;
                                            }


                                            float py=y1;
                                            if(p<2){
                                                py=y1+50;
                                            }
                                            // Fragment images come from a folder named after the
                                            // color number, so color 3 with p = 0 loads 3/rp1.png.
                                            stg.addActor(new CrackObjectFall(px,py,tabNum[i][k]+"/rp"+(p+1)+".png"));
                                        }

                                    }
                                    // Zeroing the cell in both arrays keeps later start cells, in
                                    // this pass and the vertical one, from seeing it again.
                                    match[i][k] = -1;
                                    tabNum[i][k] = 0;
                                    temp_ar_for_horizon[i][k] = 0;//Destroy the color cube
                                }

                            }
                        }

                    }

                }
            }
        }
        // Same scan downward through each column on the board left by the horizontal pass: values
        // 4,4,4 in rows 2 to 4 of a column start at j = 2 and clear rows 2 to 4.
        for (int j = 0; j < ROW_COUNT; j++) {
            for (int m = 0; m < COL_COUNT; m++) {

                if (temp_ar_for_horizon[j][m] > 0) {

                    match = new int[ROW_COUNT][COL_COUNT];
                    for (int i = 0; i < ROW_COUNT; i++) {
                        for (int k = 0; k < COL_COUNT; k++) {
                            match[i][k] = -1;
                        }
                    }


                    // j <= ROW_COUNT - 2 keeps j + 1 within the 7 rows.
                    if (j <= ROW_COUNT - 2 && temp_ar_for_horizon[j][m] == temp_ar_for_horizon[j + 1][m]) {
                        for (int i = j; i < ROW_COUNT - 1 && temp_ar_for_horizon[i][m] == temp_ar_for_horizon[i + 1][m]; i++) {
                            match[i][m] = 1;
                            match[i + 1][m] = 1;

                        }

                    }


                    int count = 0;
                    for (int i = 0; i < ROW_COUNT; i++) {
                        for (int k = 0; k < COL_COUNT; k++) {
                            if (match[i][k] != -1) {
                                count++;
                            }
                        }
                    }
                    if (count > 2) {
                        isReadyToAnimate = true;//check 3 or more similer color cube are selected for animation
                        if(GameMainPage.sound_int==0){
                            BlockGameAsset.sound_pop.play(0.9f);
                        }
                        for (int i = 0; i < ROW_COUNT; i++) {
                            for (int k = 0; k < COL_COUNT; k++) {
                                if (match[i][k] != -1) {

                                    if (tabNum[i][k] != 0) {
                                        SpriteAnimation.isAnim=true;
                                        float x1 = k * BLOCK_WIDTH;
                                        float y1 = SCREEN_HEIGHT - ((i + 1) * BLOCK_HEIGHT);
                                        Actor popAnimation=new SpriteAnimation(BlockGameAsset.spriteSheet, 0.045f, Animation.PlayMode.NORMAL, x1 + x_Gap, y1, BLOCK_WIDTH, BLOCK_HEIGHT, true, stg);
                                        stg.addActor(popAnimation);

                                        for(int p = 0; p < 4; p++){
                                            float px=x1 + x_Gap;

                                            if (p%2==0){
                                                px = x1 + x_Gap +50;
                                            }else {
                                                px = x1 + x_Gap+100;
                                            }


                                            float py=y1;
                                            if(p<2){
                                                py=y1+50;
                                            }
                                            stg.addActor(new CrackObjectFall(px,py,tabNum[i][k]+"/rp"+(p+1)+".png"));
                                        }

                                    }
                                    match[i][k] = -1;
                                    tabNum[i][k] = 0;
                                    temp_ar_for_horizon[i][k] = 0;

                                }

                            }
                        }

                    }

                }
            }
        }

        // The same array object passed in, now with every cleared cell at 0.
        return tabNum; //return array after destroy tree or more same color cube
    }

    /**
     * Counts each color over the whole board regardless of position, so isMatchAvail becomes true
     * when any color appears three or more times anywhere, adjacent or not; a board holding only
     * two 1s and two 2s leaves it false.
     */
    public static void no_match(int[][] tabNum) { //check any match/block avail on screen
        // Reset first so the flag reflects only the board given in this call.
        isMatchAvail = false;
        for (int j = 0; j < ROW_COUNT; j++) {
            for (int m = 0; m < COL_COUNT; m++) {

                if (tabNum[j][m] > 0) { //check block avail or not
                    int check_color = tabNum[j][m];
                    int count = 0;
                    for (int i = 0; i < ROW_COUNT; i++) {
                        for (int k = 0; k < COL_COUNT; k++) {
                            if (tabNum[i][k] == check_color) {
                                count++;

                            }
                        }
                    }
                    if (count > 2) { //check match are avail or not
                        isMatchAvail = true;

                    }

                }
            }
        }
    }
}
