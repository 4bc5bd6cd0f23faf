/*
 * Calls LevelMatrix.get_level and reads what it leaves in the static fields GameScreen.gameArray,
 * LevelMatrix.game_level and LevelMatrix.moves, so each check must come right after its own call.
 * The 7x10 board is read with row 0 at the top. Levels 1 to 60 are checked for empty top rows,
 * blocks resting on blocks, no run of three and colour counts; two more tests check that a second
 * call lays the same cells and that level 61 repeats level 1.
 */
package com.evtatra.blast.cubes.pop.blockpuzzle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evtatra.blast.cubes.pop.blockpuzzle.screen.GameScreen;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** The levels as get_level leaves them on the board, the way GameScreen asks for them. */
public class LevelMatrixTest {

    @Test
    public void everyLevelIsSettledWithoutARunAndHasEachColourThreeTimes() {
        for (int level = 1; level <= 60; level++) {
            LevelMatrix.get_level(level);
            int[][] cells = GameScreen.gameArray;
            Map<Integer, Integer> colours = new HashMap<>();
            for (int i = 0; i < 7; i++) {
                for (int j = 0; j < 10; j++) {
                    int c = cells[i][j];
                    if (c > 0) {
                        // Rows 0 and 1 must stay empty.
                        assertTrue("level " + level + " row " + i, i >= 2);
                        colours.merge(c, 1, Integer::sum);
                        // The i < 6 guard skips the bottom row, which has nothing below it.
                        assertFalse("level " + level + " floats at " + i + "," + j, i < 6 && cells[i + 1][j] == 0);
                        // j < 8 keeps j + 2 inside the ten columns, and each run is caught at its
                        // leftmost cell.
                        assertFalse("level " + level + " run at " + i + "," + j,
                                j < 8 && cells[i][j + 1] == c && cells[i][j + 2] == c);
                        assertFalse("level " + level + " run at " + i + "," + j,
                                i < 5 && cells[i + 1][j] == c && cells[i + 2][j] == c);
                    }
                }
            }
            // A colour with fewer than three cells could never line up as a run of three.
            for (int count : colours.values()) {
                assertTrue("level " + level + " colours " + colours, count >= 3);
            }
            assertEquals(level, LevelMatrix.game_level);
            assertTrue(LevelMatrix.moves > 0);
        }
    }

    @Test
    public void getLevelGivesTheUntouchedLayoutAgain() {
        LevelMatrix.get_level(5);
        int[][] fresh = copy(GameScreen.gameArray);
        // Zeroing in place means the second call must lay the cells again to match.
        for (int[] row : GameScreen.gameArray) {
            Arrays.fill(row, 0);
        }
        LevelMatrix.get_level(5);
        assertArrayEquals(fresh, GameScreen.gameArray);
    }

    @Test
    public void afterTheLastLevelTheLayoutsRepeatWithTheNumberCounting() {
        LevelMatrix.get_level(1);
        int[][] first = copy(GameScreen.gameArray);
        int moves = LevelMatrix.moves;
        LevelMatrix.get_level(61);
        assertArrayEquals(first, GameScreen.gameArray);
        assertEquals(moves, LevelMatrix.moves);
        assertEquals(61, LevelMatrix.game_level);
    }

    private static int[][] copy(int[][] cells) {
        int[][] copy = new int[cells.length][];
        for (int i = 0; i < cells.length; i++) {
            copy[i] = cells[i].clone();
        }
        return copy;
    }
}
