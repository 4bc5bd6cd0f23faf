/*
 * Runs one level of a swipe-driven block puzzle as a libGDX Screen. show() calls
 * LevelMatrix.get_level for the chosen level, builds the stage, level label and hearts, and then
 * draw_matrix() rebuilds one Image for each non-zero cell of the static gameArray grid. A fling on
 * a block picks a direction and calls a swap or slide method. These animate Images with
 * MoveToAction and, in each end(), write the new values into gameArray, call Match.expl at the
 * affected cell and redraw. The flags isSwap, isSwapping and isDownMovement, with
 * SpriteAnimation.isAnim, decide whether a fling is accepted and whether draw_matrix starts
 * gravity (down_movement) or the no-match check. render() ends the level when the grid is empty
 * after SpriteAnimation.callDraw is raised.
 */
package com.evtatra.blast.cubes.pop.blockpuzzle.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.evtatra.blast.cubes.pop.blockpuzzle.BlockGameAsset;
import com.evtatra.blast.cubes.pop.blockpuzzle.CubeBlast;
import com.evtatra.blast.cubes.pop.blockpuzzle.LevelMatrix;
import com.evtatra.blast.cubes.pop.blockpuzzle.Match;
import com.evtatra.blast.cubes.pop.blockpuzzle.SpriteAnimation;

import java.util.ArrayList;

import static com.evtatra.blast.cubes.pop.blockpuzzle.Constants.BLOCK_HEIGHT;
import static com.evtatra.blast.cubes.pop.blockpuzzle.Constants.BLOCK_WIDTH;
import static com.evtatra.blast.cubes.pop.blockpuzzle.Constants.COL_COUNT;
import static com.evtatra.blast.cubes.pop.blockpuzzle.Constants.ROW_COUNT;
import static com.evtatra.blast.cubes.pop.blockpuzzle.Constants.SCREEN_HEIGHT;
import static com.evtatra.blast.cubes.pop.blockpuzzle.Constants.SCREEN_WIDTH;

public class GameScreen implements Screen {
    /**
     * group holds only the board Images and is cleared on every redraw; animGroup is handed to
     * each Match.expl call.
     */
    Group group, animGroup;
    Stage stage, bg_stage;
    /**
     * True from the start of a swap until its first image lands; it blocks flings and keeps
     * draw_matrix from starting gravity while both swapped cells are empty.
     */
    boolean isSwap;
    /**
     * mcount is scratch space for the fall counts in the slide methods; blockName is the value of
     * the block last flung, copied by the slide methods before they animate.
     */
    int mcount = 0, blockName = 0;
    /**
     * Board grid: a value above 0 is a block kind, drawn from block<N>.png, and 0 is empty. It is
     * static and is replaced with whatever Match.expl returns after each move.
     */
    public static int gameArray[][] = new int[ROW_COUNT][COL_COUNT];
    public static int block_no;
    /**
     * True while blocks fall or a landing is being processed; it stops flings, recursion into
     * down_movement and the no-match check.
     */
    boolean isDownMovement = false;
    /**
     * Left edge of the board in pixels; show() sets it to 140.
     */
    public static int x_Gap = 0;
    Label.LabelStyle style;
    /**
     * Values of the two cells in the swap under way, kept until the first end() writes them back
     * crosswise.
     */
    int blockswap_1 = 0, blockswap_2 = 0;
    /**
     * Remaining moves; update_heart lowers it once per swap or sideways slide, and it can go below
     * zero.
     */
    public static int moves_count = 0;
    /**
     * Set by render() when the grid empties; draw_matrix only sends a board with no match to
     * ResultPage while this is false.
     */
    static boolean isLevelComplete;
    BitmapFont font_img;
    /**
     * Heart Images still shown, rightmost first; static, so it outlives a single visit to this
     * screen.
     */
    public static ArrayList<Image> hearts = new ArrayList<>();
    /**
     * True from the start of a swap until the swap's matches have been handled; the no-match check
     * waits for it.
     */
    static boolean isSwapping = false;

    /**
     * The steps must stay in this order: the stage exists before update_moves adds hearts, and
     * draw_matrix comes after LevelMatrix.get_level and after animGroup is created, since
     * draw_matrix can start down_movement, whose landing passes animGroup to Match.expl.
     */
    public void show() {
        if (GameMainPage.sound_int == 0) {
            BlockGameAsset.music.play();
        }
        stage = new Stage(new ExtendViewport(SCREEN_WIDTH, SCREEN_HEIGHT));
        // The stage gets the input so the block fling listeners and the key listener below receive
        // events.
        Gdx.input.setInputProcessor(stage);
        group = new Group();

        if (CubeBlast.myAdsObj != null)
            CubeBlast.myAdsObj.showIntersitial();

        Image gameBgImage = new Image(BlockGameAsset.gameBgTexture);
        gameBgImage.setSize(SCREEN_WIDTH, SCREEN_HEIGHT);
        stage.addActor(group);
        // The background goes on its own stage, which render() draws before the main stage.
        CubeBlast.drawBg("bg.jpg", bg_stage = new Stage());
        LevelMatrix.get_level(LevelScreen.current_level);
        x_Gap = 140;
        // The same count both sets how many hearts update_moves draws now and is the budget
        // update_heart spends.
        moves_count = LevelMatrix.moves;
        isLevelComplete = false;
        Image level_img = new Image(BlockGameAsset.level_img);
        level_img.setPosition(1000, 540);
        int game_level = LevelMatrix.game_level;
        font_img = new BitmapFont(Gdx.files.internal("abc.fnt"));
        style = new Label.LabelStyle(font_img, null);
        font_img.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear); //makes it enlargeable,shrinkable without distortion
        Label levl_textlabel = new Label(game_level + "", style);
        levl_textlabel.setOrigin(SCREEN_WIDTH / 2, SCREEN_HEIGHT / 2);
        levl_textlabel.setPosition(0, 0);
        Group labelgrp = new Group();
        labelgrp.setPosition((1000 - (level_img.getWidth() / 2f) / 2f) + 205, 540 + 25);
        labelgrp.addActor(levl_textlabel);
        stage.addActor(level_img);
        stage.addActor(labelgrp);
        labelgrp.setScale(0.8f);
        // hearts is static and would still hold the previous visit's Images, so it is emptied
        // before update_moves fills it for this level.
        hearts.clear();
        update_moves(moves_count);
        animGroup = new Group();
        stage.addActor(animGroup);
        // First drawing of the board; it may at once start gravity if the level has holes under
        // blocks.
        draw_matrix();


        // Escape or Back pauses the music (only when sound_int is 0) and goes back to LevelScreen.
        stage.addListener(new ClickListener() {
            @Override
            public boolean keyDown(final InputEvent event, int keycode) {
                if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
                    if (GameMainPage.sound_int == 0) {
                        BlockGameAsset.music.pause();
                    }
                    ((Game) Gdx.app.getApplicationListener()).setScreen(new LevelScreen());
                }
                // Returning false leaves the key event unhandled for other listeners.
                return false;
            }
        });
    }

    /**
     * Rebuilds every board Image from gameArray. It runs after each change, so the Images are
     * throwaway and gameArray is the only board state. It scans rows 0 to 6 and columns 0 to 9,
     * with row 0 at the top.
     */
    public void draw_matrix() {
        group.clear();
        for (int i = 0; i <= 6; i++)
            for (int j = 0; j <= 9; j++)
                if (gameArray[i][j] > 0) {

                    block_no = gameArray[i][j];
                    // The block value picks the texture, so value 3 is drawn with block3.png.
                    Image block = new Image(BlockGameAsset.getTexture("block" + block_no + ".png"));
                    block.setSize(BLOCK_WIDTH, BLOCK_HEIGHT);
                    // Cell (0,0) sits at x=140, y=SCREEN_HEIGHT-BLOCK_HEIGHT; each column to the
                    // right adds one BLOCK_WIDTH and each row down subtracts one BLOCK_HEIGHT.
                    block.setPosition(x_Gap + (j * BLOCK_WIDTH), SCREEN_HEIGHT - (BLOCK_HEIGHT * (i + 1)));
                    // The name carries the block value so the fling handler can read it back with
                    // Integer.parseInt.
                    block.setName(block_no + "");
                    group.addActor(block);
                    // Gravity check: a block over an empty cell starts down_movement, but only
                    // when nothing is falling, swapping or animating. During those phases the
                    // half-updated board is drawn as it stands, with no blocks pulled down.
                    if (i < 6 && gameArray[i + 1][j] == 0 && !isDownMovement && !isSwap && !SpriteAnimation.isAnim) {
                        down_movement();
                        // down_movement has redrawn the whole board; going on would add its
                        // blocks again.
                        return;
                    }

                    //Fling listener
                    final int temprow = i, tempcol = j;
                    // The row and column are fixed into the listener; they stay correct because
                    // the whole board is rebuilt after every change.
                    block.addListener(new ActorGestureListener() {
                        @Override
                        public void fling(InputEvent event, float velocityX, float velocityY, int button) {
                            blockName = Integer.parseInt(event.getListenerActor().getName());

                            // Flings are ignored while blocks fall or swap, or a sprite animation
                            // plays.
                            if (!isDownMovement && !isSwap && !SpriteAnimation.isAnim) {
                                // Direction codes are 1 left, 2 up, 3 right and 4 down, with 0 for
                                // none. The faster axis wins, so velocityX=-300 with velocityY=100
                                // gives 1 and a slide or swap to the left.
                                int direction = 0;
                                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                                    if (velocityX < 0)
                                        direction = 1;
                                    else if (velocityX > 0)
                                        direction = 3;
                                } else {
                                    if (velocityY > 0)
                                        direction = 2;
                                    else if (velocityY < 0)
                                        direction = 4;
                                }
                                if (temprow <= 6 && tempcol <= 9)

                                {
                                    if (direction == 1 && tempcol > 0)// left
                                    {
                                        // A filled neighbour means a swap; an empty one means
                                        // sliding into it.
                                        if ((gameArray[temprow][tempcol - 1] != 0) && gameArray[temprow][tempcol] != 0) {
                                            left_swap(temprow, tempcol, 1, 0);
                                        } else {
                                            left_movement(block, temprow, tempcol, -BLOCK_WIDTH, 0);
                                        }
                                    } else if (direction == 3 && tempcol < 9)// right
                                    {

                                        if ((gameArray[temprow][tempcol + 1] != 0) && gameArray[temprow][tempcol] != 0) {
                                            right_swap(temprow, tempcol);
                                        } else {
                                            right_movement(block, temprow, tempcol, BLOCK_WIDTH, 0);
                                        }

                                    } else if (direction == 2 && temprow > 0)// up
                                    {
                                        // up_swap either swaps with a filled cell above or, under
                                        // an empty one, plays a short bump without changing the
                                        // board.
                                        up_swap(block, temprow, tempcol);
                                    } else if (direction == 4 && temprow < 6)// down
                                    {
                                        // A downward fling only swaps; there is no slide down.
                                        down_swap(temprow, tempcol);
                                    }
                                }
                            }
                        }
                    });
                }
        // Runs only on a settled board. Match.isMatchAvail is read right after
        // Match.no_match(gameArray); when it is false and the level was not won, the game moves to
        // ResultPage.
        if (!isSwapping && !SpriteAnimation.isAnim && !isDownMovement) {
            Match.no_match(gameArray);
            if (!Match.isMatchAvail && !isLevelComplete) {
                isLevelComplete = false;
                ((Game) Gdx.app.getApplicationListener()).setScreen(new ResultPage());
            }
        }

    }

    /**
     * Slides a block one cell right over 0.25 s. gameArray is only updated when the animation
     * ends: if the target column has a hole below this row, the block then falls into it;
     * otherwise it settles in the target cell. One heart is spent at the end of the slide,
     * whichever case follows.
     */
    public void right_movement(final Image block1, final int temprow, final int tempcol, int xvalue, int yvalue) {
        // Taken now: the next fling sets the field again, maybe before this block lands.
        final int blockName = this.blockName;
        final MoveToAction right_move = new MoveToAction() {
            protected void end() {
                update_heart();
                // The cell under the target is checked first, so a block slid over a gap falls
                // before anything is written.
                if (temprow < 6 && gameArray[temprow + 1][tempcol + 1] == 0) {
                    mcount = 0;
                    // Counts the empty cells under the target down to the first filled one. For
                    // temprow=2 with rows 3 and 4 empty and row 5 filled: k=2 and k=3 count, k=4
                    // breaks, so mcount=2 and the block lands in row 4.
                    for (int k = 0; k < 6; k++) {
                        if (k >= temprow && gameArray[k + 1][tempcol + 1] == 0)
                            mcount++;
                        else if (k >= temprow)
                            break;
                    }
                    // mcount is a shared field that another slide may count again before this
                    // block lands, so the landing keeps its own copy.
                    final int fall = mcount;
                    MoveToAction m_act = new MoveToAction() {
                        protected void end() {
                            // Only on landing is the new cell filled and the old one cleared. The
                            // first redraw, with isDownMovement set, shows the block without
                            // starting gravity; Match.expl then works on the landing cell; the
                            // second redraw, after the flags clear, lets gravity and the no-match
                            // check run.
                            gameArray[temprow + fall][tempcol + 1] = blockName;
                            gameArray[temprow][tempcol] = 0;
                            isDownMovement = true;
                            draw_matrix();
                            // Cells are passed to Match.expl as row*10+column, so row 4, column 3
                            // gives 43.
                            int rc = (temprow + fall) * 10 + (tempcol + 1);
                            gameArray = Match.expl(gameArray, rc, animGroup);
                            isDownMovement = false;
                            isSwapping = false;
                            draw_matrix();
                        }
                    };
                    m_act.setDuration(0.25f);
                    block1.addAction(m_act);
                    // Drops fall whole block heights from where the slide ended.
                    m_act.setPosition(block1.getX(), block1.getY() - fall * BLOCK_HEIGHT);
                } else if (tempcol < 9 && gameArray[temprow][tempcol + 1] == 0) {
                    gameArray[temprow][tempcol + 1] = blockName;
                    gameArray[temprow][tempcol] = 0;
                    gameArray = Match.expl(gameArray, (10 * temprow) + (tempcol + 1), animGroup);
                    draw_matrix();
                    isSwapping = false;
                }
            }
        };
        right_move.setDuration(0.25f);
        block1.addAction(right_move);
        right_move.setPosition(block1.getX() + xvalue, block1.getY());
        // Cleared at once, while the slide is still running; the landing code sets it again when
        // it needs it.
        isDownMovement = false;

    }

    /**
     * Mirror of right_movement toward column tempcol-1, with the same fall count and landing
     * order; it also clears isSwapping before the slide starts.
     */
    public void left_movement(final Image block1, final int temprow, final int tempcol, int xvalue, int yvalue) {
        final int blockName = this.blockName;
        isSwapping = false;
        final MoveToAction left_move = new MoveToAction() {
            protected void end() {
                update_heart();
                // The cell below the left neighbour decides between falling and settling in place.
                if (temprow < 6 && gameArray[temprow + 1][tempcol - 1] == 0) {
                    mcount = 0;
                    for (int k = 0; k < 6; k++) {
                        if (k >= temprow && gameArray[k + 1][tempcol - 1] == 0)
                            mcount++;
                        else if (k >= temprow)
                            break;
                    }
                    final int fall = mcount;
                    MoveToAction m_act = new MoveToAction() {
                        protected void end() {
                            gameArray[temprow + fall][tempcol - 1] = blockName;
                            gameArray[temprow][tempcol] = 0;
                            isDownMovement = true;
                            draw_matrix();
                            int rc = (temprow + fall) * 10 + (tempcol - 1);
                            gameArray = Match.expl(gameArray, rc, animGroup);
                            isDownMovement = false;
                            isSwapping = false;
                            draw_matrix();
                        }
                    };
                    m_act.setDuration(0.25f);
                    block1.addAction(m_act);
                    m_act.setPosition(block1.getX(), block1.getY() - (fall * BLOCK_HEIGHT));
                } else if (tempcol > 0 && gameArray[temprow][tempcol - 1] == 0) {
                    gameArray[temprow][tempcol - 1] = blockName;
                    gameArray[temprow][tempcol] = 0;
                    gameArray = Match.expl(gameArray, (10 * temprow) + (tempcol - 1), animGroup);
                    draw_matrix();
                    isSwapping = false;
                }

            }
        };
        left_move.setDuration(0.25f);
        block1.addAction(left_move);
        left_move.setPosition(block1.getX() + xvalue, block1.getY());
        isDownMovement = false;

    }

    /**
     * Applies gravity to the whole board: every column is packed downward, keeping its block
     * order, and each moved block is animated from its old cell to its new one. Targets are
     * planned on a copy so the search sees where earlier blocks already landed, while gameArray
     * gets each block at its new cell only when its fall ends.
     */
    public void down_movement() {

        ArrayList<Image> downlist = new ArrayList();
        ArrayList<Integer> init_index = new ArrayList();
        ArrayList<Integer> x_position = new ArrayList();
        ArrayList<Integer> range = new ArrayList();
        ArrayList<Integer> colorindex = new ArrayList();
        // The copy holds the planned layout; gameArray only loses the moving blocks until they
        // land.
        int[][] gameArrayTemp = new int[ROW_COUNT][COL_COUNT];
        for (int i = 0; i < ROW_COUNT; i++)
            for (int j = 0; j < COL_COUNT; j++)
                gameArrayTemp[i][j] = gameArray[i][j];
        // Bottom-up scan: each empty cell takes the nearest filled cell above it, which then
        // counts as empty for the rows scanned after it.
        for (int i = 6; i >= 0; i--) {
            for (int j = 0; j < COL_COUNT; j++) {
                if (gameArrayTemp[i][j] == 0) {
                    for (int k = i - 1; k >= 0; k--) {
                        if (gameArrayTemp[k][j] > 0) {
                            gameArrayTemp[i][j] = gameArrayTemp[k][j];
                            // For a column with a block in row 3 and rows 4 to 6 empty, i=6 finds
                            // k=3, so rng=3 and the block drops three block heights into row 6;
                            // rows 5 and 4 then find nothing above and stay empty.
                            int rng = i - k;
                            int b = gameArrayTemp[k][j];
                            gameArrayTemp[k][j] = 0;
                            // Clearing the real cell too makes the redraw below leave the block
                            // out while its floating copy falls.
                            gameArray[k][j] = 0;
                            final Image myimg = new Image(BlockGameAsset.getTexture("block" + b + ".png"));
                            myimg.setPosition(x_Gap + (j * BLOCK_WIDTH), SCREEN_HEIGHT - (BLOCK_HEIGHT * (k + 1)));
                            downlist.add(myimg);
                            range.add(rng);
                            init_index.add(i);
                            x_position.add(j);
                            colorindex.add(b);
                            // Set before redrawing so draw_matrix neither calls back into
                            // down_movement nor runs the no-match check.
                            isDownMovement = true;
                            draw_matrix();
                            break;
                        }
                    }
                }
            }
        }
        // Each recorded Image falls rng block heights in 0.25 s; its end() writes the block value
        // into the target row and redraws with isDownMovement still set.
        for (int t = 0; t < downlist.size(); t++) {

            final int newrow = init_index.get(t), newcol = x_position.get(t),
                    newcolor = colorindex.get(t), rang = range.get(t);
            final int myi = t;
            MoveToAction m_act1 = new MoveToAction() {

                protected void end() {
                    gameArray[newrow][newcol] = newcolor;
                    isDownMovement = true;
                    draw_matrix();
                    // Only the Image recorded last runs Match.expl and clears isDownMovement, so
                    // the board counts as falling until that one lands.
                    if (myi == (downlist.size() - 1)) {
                        gameArray = Match.expl(gameArray, 1, animGroup);
                        isDownMovement = false;
                        draw_matrix();
                    }
                }
            };
            m_act1.setDuration(0.25f);
            // The Image is removed once it lands, because by then draw_matrix draws the block in
            // group.
            downlist.get(t).addAction(Actions.sequence(m_act1, Actions.removeActor()));
            // Added to the stage rather than group, so the group.clear() in each draw_matrix call
            // leaves the falling Images alone.
            stage.addActor(downlist.get(t));
            m_act1.setPosition(downlist.get(t).getX(), downlist.get(t).getY() - (rang * BLOCK_HEIGHT));
        }
    }

    //SWAPS WITH LETF
    public void left_swap(final int temp_row, final int temp_col, int swap, int j) {

        Group g = new Group();
        stage.addActor(g);
        // Swaps only with a filled left neighbour of a different value; an equal neighbour leaves
        // the board and the hearts unchanged.
        if (temp_col > 0)
            if ((gameArray[temp_row][temp_col - 1]) > 0 && gameArray[temp_row][temp_col] != gameArray[temp_row][temp_col - 1]) {
                update_heart();
                isSwapping = true;
                isSwap = true;
                // Kept in fields, not locals; the fling guard on isSwap stops a new swap from
                // overwriting them before the first end() reads them.
                blockswap_1 = gameArray[temp_row][temp_col];
                final Image swapimgage = new Image(BlockGameAsset.getTexture("block" + blockswap_1 + ".png"));
                swapimgage.setPosition(x_Gap + (temp_col * BLOCK_WIDTH), SCREEN_HEIGHT - (BLOCK_HEIGHT * (temp_row + 1)));
                blockswap_2 = gameArray[temp_row][temp_col - 1];
                final Image swapimgage_1 = new Image(BlockGameAsset.getTexture("block" + blockswap_2 + ".png"));
                swapimgage_1.setPosition(x_Gap + ((temp_col * BLOCK_WIDTH) - BLOCK_WIDTH), SCREEN_HEIGHT - (BLOCK_HEIGHT * (temp_row + 1)));
                // Both cells are emptied and redrawn so only the two moving Images show; isSwap
                // keeps that redraw from treating the holes as gaps to fill.
                gameArray[temp_row][temp_col] = 0;
                gameArray[temp_row][temp_col - 1] = 0;
                draw_matrix();
                stage.addActor(swapimgage);
                stage.addActor(swapimgage_1);

                // The first Image to land writes both values crosswise, clears isSwap and runs
                // Match.expl at the left cell; isSwapping stays set until the second end() has run
                // Match.expl on the same cell and redrawn.
                MoveToAction left_swap = new MoveToAction() {
                    protected void end() {
                        gameArray[temp_row][temp_col] = blockswap_2;
                        gameArray[temp_row][temp_col - 1] = blockswap_1;
                        swapimgage.remove();
                        isSwap = false;
                        draw_matrix();
                        int rc = (temp_row * 10) + (temp_col - 1);
                        gameArray = Match.expl(gameArray, rc, animGroup);
                        draw_matrix();
                    }
                };
                left_swap.setDuration(0.25f);
                swapimgage.addAction(left_swap);
                left_swap.setPosition(x_Gap + ((temp_col * BLOCK_WIDTH) - BLOCK_WIDTH), swapimgage_1.getY());
                MoveToAction left_swap_1 = new MoveToAction() {
                    protected void end() {

                        draw_matrix();
                        swapimgage_1.remove();
                        int rc = (temp_row * 10) + (temp_col - 1);
                        gameArray = Match.expl(gameArray, rc, animGroup);
                        isSwapping = false;
                        draw_matrix();
                    }
                };
                left_swap_1.setDuration(0.25f);
                swapimgage_1.addAction(left_swap_1);
                left_swap_1.setPosition(x_Gap + (temp_col * BLOCK_WIDTH), swapimgage.getY());
            }
    }

    // SWAPS WITH RIGHT
    public void right_swap(final int temp_row, final int temp_col) {
        // Works like left_swap for the right neighbour. Here the first end() clears isSwapping and
        // runs Match.expl at the right cell, and the second runs it at the starting cell: for row
        // 2, column 4 that is 25, then 24.
        if (temp_col < 9)
            if ((gameArray[temp_row][temp_col + 1]) > 0 && gameArray[temp_row][temp_col] != gameArray[temp_row][temp_col + 1]) {
                update_heart();
                isSwapping = true;
                isSwap = true;
                blockswap_1 = gameArray[temp_row][temp_col];

                //SWAP ROW POSITION AND COL POSITION
                final Image swapimgage = new Image(BlockGameAsset.getTexture("block" + blockswap_1 + ".png"));
                swapimgage.setPosition(x_Gap + (temp_col * BLOCK_WIDTH), SCREEN_HEIGHT - (BLOCK_HEIGHT * (temp_row + 1)));
                blockswap_2 = gameArray[temp_row][temp_col + 1];
                final Image swapimgage_1 = new Image(BlockGameAsset.getTexture("block" + blockswap_2 + ".png"));
                swapimgage_1.setPosition(x_Gap + ((temp_col * BLOCK_WIDTH) + BLOCK_WIDTH), SCREEN_HEIGHT - (BLOCK_HEIGHT * (temp_row + 1)));
                gameArray[temp_row][temp_col] = 0;
                gameArray[temp_row][temp_col + 1] = 0;
                draw_matrix();
                stage.addActor(swapimgage);
                stage.addActor(swapimgage_1);

                MoveToAction right_swap = new MoveToAction() {
                    protected void end() {
                        gameArray[temp_row][temp_col] = blockswap_2;
                        gameArray[temp_row][temp_col + 1] = blockswap_1;
                        swapimgage.remove();
                        isSwap = false;
                        draw_matrix();
                        int rc = (temp_row * 10) + (temp_col + 1);
                        gameArray = Match.expl(gameArray, rc, animGroup);
                        isSwapping = false;
                        draw_matrix();
                    }
                };
                right_swap.setDuration(0.25f);
                swapimgage.addAction(right_swap);
                right_swap.setPosition(x_Gap + ((temp_col * BLOCK_WIDTH) + BLOCK_WIDTH), swapimgage_1.getY());
                MoveToAction right_swap_1 = new MoveToAction() {
                    protected void end() {
                        draw_matrix();
                        swapimgage_1.remove();
                        int rc = (temp_row * 10) + (temp_col);
                        gameArray = Match.expl(gameArray, rc, animGroup);
                        draw_matrix();
                    }
                };
                right_swap_1.setDuration(0.25f);
                swapimgage_1.addAction(right_swap_1);
                right_swap_1.setPosition(x_Gap + (temp_col * BLOCK_WIDTH), swapimgage.getY());
            }
    }

    // SWAPS WITH DOWN
    public void down_swap(final int temp_row, final int temp_col) {
        // Swaps with a filled cell of a different value below. The first end() runs Match.expl on
        // both cells, the lower one first; the second end() only redraws and removes its Image.
        if (temp_row < 6)
            if ((gameArray[temp_row + 1][temp_col]) > 0 && gameArray[temp_row][temp_col] != gameArray[temp_row + 1][temp_col]) {
                update_heart();
                isSwapping = true;
                isSwap = true;
                blockswap_1 = gameArray[temp_row][temp_col];
                final Image swapimgage = new Image(BlockGameAsset.getTexture("block" + blockswap_1 + ".png"));
                swapimgage.setPosition(x_Gap + (temp_col * BLOCK_WIDTH), SCREEN_HEIGHT - (BLOCK_HEIGHT * (temp_row + 1)));
                blockswap_2 = gameArray[temp_row + 1][temp_col];
                final Image swapimgage_1 = new Image(BlockGameAsset.getTexture("block" + blockswap_2 + ".png"));
                // One block height lower than the upper cell: for row 2 this is
                // SCREEN_HEIGHT-4*BLOCK_HEIGHT.
                swapimgage_1.setPosition(x_Gap + (temp_col * BLOCK_WIDTH), SCREEN_HEIGHT - (BLOCK_HEIGHT * (temp_row + 1) + BLOCK_HEIGHT));
                gameArray[temp_row][temp_col] = 0;
                gameArray[temp_row + 1][temp_col] = 0;
                draw_matrix();
                stage.addActor(swapimgage);
                stage.addActor(swapimgage_1);

                MoveToAction down_swap = new MoveToAction() {
                    protected void end() {
                        gameArray[temp_row][temp_col] = blockswap_2;
                        gameArray[temp_row + 1][temp_col] = blockswap_1;
                        swapimgage.remove();
                        isSwap = false;
                        draw_matrix();
                        int rc = ((temp_row + 1) * 10) + (temp_col);
                        gameArray = Match.expl(gameArray, rc, animGroup);
                        rc = (temp_row * 10) + (temp_col);
                        gameArray = Match.expl(gameArray, rc, animGroup);
                        isSwapping = false;
                        draw_matrix();
                    }
                };
                down_swap.setDuration(0.25f);
                swapimgage.addAction(down_swap);
                down_swap.setPosition(x_Gap + (temp_col * BLOCK_WIDTH), swapimgage_1.getY());
                MoveToAction down_swap_1 = new MoveToAction() {
                    protected void end() {
                        draw_matrix();
                        swapimgage_1.remove();
                    }
                };
                down_swap_1.setDuration(0.25f);
                swapimgage_1.addAction(down_swap_1);
                down_swap_1.setPosition(x_Gap + (temp_col * BLOCK_WIDTH), swapimgage.getY());
            }
    }

    // SWAPS WITH UPPER
    public void up_swap(Image block, final int temp_row, final int temp_col) {

        // Swaps with a filled cell of a different value above, in the same steps as down_swap,
        // with the upper cell handled by Match.expl first.
        if (temp_row > 0)
            if ((gameArray[temp_row - 1][temp_col]) > 0 && gameArray[temp_row][temp_col] != gameArray[temp_row - 1][temp_col]) {
                update_heart();
                isSwapping = true;
                isSwap = true;
                blockswap_1 = gameArray[temp_row][temp_col];
                final Image swapimgage = new Image(BlockGameAsset.getTexture("block" + blockswap_1 + ".png"));
                swapimgage.setPosition(x_Gap + (temp_col * BLOCK_WIDTH), SCREEN_HEIGHT - (BLOCK_HEIGHT * (temp_row + 1)));
                blockswap_2 = gameArray[temp_row - 1][temp_col];
                final Image swapimgage_1 = new Image(BlockGameAsset.getTexture("block" + blockswap_2 + ".png"));
                // One block height higher than the lower cell: for row 2 this is
                // SCREEN_HEIGHT-2*BLOCK_HEIGHT.
                swapimgage_1.setPosition(x_Gap + (temp_col * BLOCK_WIDTH), SCREEN_HEIGHT - (BLOCK_HEIGHT * (temp_row + 1) - BLOCK_HEIGHT));
                gameArray[temp_row][temp_col] = 0;
                gameArray[temp_row - 1][temp_col] = 0;
                draw_matrix();
                stage.addActor(swapimgage);
                stage.addActor(swapimgage_1);
                MoveToAction up_swap = new MoveToAction() {
                    protected void end() {
                        gameArray[temp_row][temp_col] = blockswap_2;
                        gameArray[temp_row - 1][temp_col] = blockswap_1;
                        swapimgage.remove();
                        isSwap = false;
                        draw_matrix();
                        int rc = ((temp_row - 1) * 10) + (temp_col);
                        gameArray = Match.expl(gameArray, rc, animGroup);
                        draw_matrix();
                        rc = (temp_row * 10) + (temp_col);
                        gameArray = Match.expl(gameArray, rc, animGroup);
                        isSwapping = false;
                        draw_matrix();
                    }
                };
                up_swap.setDuration(0.25f);
                swapimgage.addAction(up_swap);
                up_swap.setPosition(x_Gap + (temp_col * BLOCK_WIDTH), swapimgage_1.getY());
                MoveToAction up_swap_1 = new MoveToAction() {
                    protected void end() {
                        draw_matrix();
                        swapimgage_1.remove();
                        draw_matrix();
                        swapimgage_1.remove();
                        draw_matrix();
                        swapimgage_1.remove();

                    }
                };
                up_swap_1.setDuration(0.25f);
                swapimgage_1.addAction(up_swap_1);
                up_swap_1.setPosition(x_Gap + (temp_col * BLOCK_WIDTH), swapimgage.getY());
                // The cell above was just set to 0, so without this return the check below would
                // also play the bump.
                return;
            }
        // Under an empty cell nothing in gameArray changes and no heart is spent; the block rises
        // one cell and comes back in two 0.15 s steps.
        if (temp_row > 0) {
            if (gameArray[temp_row - 1][temp_col] == 0) {
                MoveToAction moveTo1 = new MoveToAction();
                // This is the y of row temp_row-1: for row 3 it is SCREEN_HEIGHT-3*BLOCK_HEIGHT,
                // and moveTo2 returns to SCREEN_HEIGHT-4*BLOCK_HEIGHT, the block's own row.
                moveTo1.setPosition(x_Gap + (temp_col * BLOCK_WIDTH), SCREEN_HEIGHT - (temp_row * BLOCK_HEIGHT));
                moveTo1.setDuration(0.15f);

                MoveToAction moveTo2 = new MoveToAction();
                moveTo2.setPosition(x_Gap + (temp_col * BLOCK_WIDTH), (SCREEN_HEIGHT - (temp_row * BLOCK_HEIGHT)) - BLOCK_HEIGHT);
                moveTo2.setDuration(0.15f);

                SequenceAction seqAct = new SequenceAction();
                seqAct.addAction(moveTo1);
                seqAct.addAction(moveTo2);
                block.addAction(seqAct);

            }
        }
    }

    //UPDATES PREVIOUS HEART AND FULL NEW HEART
    public void update_moves(int mv) {
        // Hearts run right to left from x=1150, 80px apart, at y=650: three moves give x 1150,
        // 1070 and 990. The last one in hearts is the leftmost.
        float x_axis = 1150;
        for (int i = 0; i < mv; i++) {
            final Image live_img = new Image(BlockGameAsset.life);
            live_img.setPosition(x_axis, 650);
            x_axis = x_axis - 80;
            stage.addActor(live_img);
            hearts.add(live_img);
        }
    }

    //UPDATES HEART AFTER SWAP AFTER DOWN MOVEMENT IS COMPLETED
    public void update_heart() {

        // Spends one move even when no hearts are left, so moves_count can drop below zero: with
        // three moves, the fourth call gives -1.
        moves_count--;
        if (hearts.size() > 0) {
            // The last entry is the leftmost heart, so hearts run out from the left; a life2 Image
            // is laid over its spot and the entry leaves the list.
            hearts.get(hearts.size() - 1).setVisible(false);
            float x_axis = hearts.get(hearts.size() - 1).getX();
            float y_axis = hearts.get(hearts.size() - 1).getY();
            final Image live_img = new Image(BlockGameAsset.life2);
            live_img.setPosition(x_axis, y_axis);
            stage.addActor(live_img);
            hearts.remove(hearts.size() - 1);
        }
    }

    public void render(float arg0) {
        Gdx.gl.glClearColor(1, 0, 0, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Actions run before drawing, and the background stage is drawn first so the board paints
        // over it.
        stage.act();
        bg_stage.draw();
        stage.draw();
        // callDraw is cleared before use so each raise of it runs this check once.
        if (SpriteAnimation.callDraw) {
            SpriteAnimation.callDraw = false;
            int r_count = 0;
            // Counts the filled cells over the whole grid.
            for (int x = 0; x < ROW_COUNT; x++) {
                for (int y = 0; y < COL_COUNT; y++) {
                    if (gameArray[x][y] > 0) {
                        r_count++;
                    }
                }
            }

            // An empty grid ends the level while nothing falls; it counts as complete only if
            // moves_count is still 0 or more, so a grid emptied by an extra move is sent to
            // ResultPage as not complete.
            if (r_count == 0 && !isDownMovement && moves_count >= 0) {
                isLevelComplete = true;
                ((Game) Gdx.app.getApplicationListener()).setScreen(new ResultPage());
            } else if (r_count == 0 && !isDownMovement) {
                isLevelComplete = false;
                ((Game) Gdx.app.getApplicationListener()).setScreen(new ResultPage());
            }
            // Redraw so gravity and the no-match check in draw_matrix see the grid as it now
            // stands.
            draw_matrix();
        }
    }

    public void hide() {
        // Leaving this screen disposes both stages and the level font.
        dispose();
    }

    public void resize(int width, int height) {
        // Only the main stage's viewport follows the window size.
        stage.getViewport().update(width, height);
        // The camera is centred on the SCREEN_WIDTH by SCREEN_HEIGHT area the ExtendViewport keeps
        // visible.
        stage.getCamera().position.x = SCREEN_WIDTH / 2f;
        stage.getCamera().position.y = SCREEN_HEIGHT / 2f;
        stage.getCamera().update();
    }

    public void pause() {
    }

    public void resume() {
    }

    public void dispose() {
        // Frees what show() created: both stages and the level font.
        stage.dispose();
        bg_stage.dispose();
        font_img.dispose();
    }
}
