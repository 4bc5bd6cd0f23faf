/*
 * Fixed sizes for the 1280 by 720 screen and its grid of 100-pixel blocks.
 */
package com.evtatra.blast.cubes.pop.blockpuzzle;

public class Constants {

    public static final int BLOCK_WIDTH = 100;
    public static final int BLOCK_HEIGHT = 100;
    public static final int UNLOCK_lOCK_IMAGE_W=100;
    public static final int UNLOCK_LOCK_IMAGE_H=100;

    public static  final int SCREEN_HEIGHT=720;
    public static final int SCREEN_WIDTH=1280;
    public static final int COL_COUNT=10;

    /**
     * Integer division: 720 / 100 gives 7 rows, and the 20 leftover pixels form no row.
     */
    public static final int ROW_COUNT=SCREEN_HEIGHT/BLOCK_HEIGHT;


}
