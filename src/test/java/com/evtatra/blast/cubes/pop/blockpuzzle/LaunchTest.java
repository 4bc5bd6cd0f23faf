package com.evtatra.blast.cubes.pop.blockpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.evtatra.blast.cubes.pop.blockpuzzle.screen.GameMainPage;
import com.evtatra.blast.cubes.pop.blockpuzzle.screen.LoadingScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.ShadowAndroidGraphics;

/** The start: README's start command runs this test, which prints each screen the game shows. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class LaunchTest {

    @Test
    public void startShowsTheLoadingBarThenTheMenu() {
        GameHost host = new GameHost();
        assertTrue(host.screen() instanceof LoadingScreen);
        assertSame(host.activity.findViewById(R.id.add), host.graphics.getView().getParent());
        assertEquals(View.VISIBLE, host.activity.findViewById(R.id.adView).getVisibility());
        host.run(1);
        assertTrue(host.screen() instanceof LoadingScreen);
        host.run(2.2);
        assertTrue(host.screen() instanceof GameMainPage);
        // Only the menu's two stages hold a batch: the loading screen released its own.
        assertEquals(2, ShaderProgram.getNumManagedShaderPrograms());
    }
}
