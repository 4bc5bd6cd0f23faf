/*
 * Feeds Match.expl boards built by GameHost.board and compares the board it returns, then checks
 * the flag that Match.no_match leaves in the static isMatchAvail.
 */
package com.evtatra.blast.cubes.pop.blockpuzzle;

import static com.evtatra.blast.cubes.pop.blockpuzzle.GameHost.board;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Group;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.ShadowAndroidGraphics;

/** Match's rules. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class MatchTest {

    private static void assertExpl(int[][] before, int[][] after) {
        assertArrayEquals(after, Match.expl(before, 1, new Group()));
    }

    @Test
    public void runsOfThreeOrMoreClearAndPairsStay() {
        new GameHost();
        // Columns 0 to 2 hold three 1s and clear, while the two 2s stay.
        assertExpl(board("1110220000"), board("0000220000"));
        assertExpl(board("0033330000"), board("0000000000"));
        assertExpl(board("5000000000", "5000000000", "5000000000"), board("0000000000", "0000000000", "0000000000"));
    }

    @Test
    public void theRowPassTakesTheCornerOfAnLShape() {
        new GameHost();
        // Column 0 and the bottom row share the corner. The expected board keeps the two upper 4s:
        // once the row takes the corner, the column holds only two.
        assertExpl(board("4000000000", "4000000000", "4440000000"), board("4000000000", "4000000000", "0000000000"));
    }

    @Test
    public void noMatchIsFalseUnlessSomeColourStandsThreeTimes() {
        Match.no_match(board());
        assertFalse(Match.isMatchAvail);
        Match.no_match(board("1200000000", "2100000000"));
        assertFalse(Match.isMatchAvail);
        // The three 3s are not in line, yet the flag is true.
        Match.no_match(board("3000000000", "2000000300", "3100000000"));
        assertTrue(Match.isMatchAvail);
    }
}
