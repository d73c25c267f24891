package com.brivira.feijidazhan2dx;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.brivira.engine.GfxUtil;
import com.brivira.test.J2meTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The activity's start creates the game, whose loop thread updates and draws
 * frame after frame into the back buffer.
 */
@RunWith(J2meTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class GameLoopTest {

    private ActivityController<LeiDianHDActivity> controller;

    @After
    public void pauseTheGame() {
        if (controller != null) {
            // onPause → MIDlet.pauseApp() → GameState.pause(), which ends the loop thread.
            controller.pause();
        }
    }

    @Test
    public void startingTheActivityRunsTheLoopThatDrawsTheFirstScreen() throws Exception {
        controller = Robolectric.buildActivity(LeiDianHDActivity.class).setup();
        GameState game = LeiDianHDActivity.gameWorld;
        assertNotNull(game);
        // Robolectric's holder never reports the surface; a device calls this once it is there.
        game.surfaceCreated(game.getHolder());
        int firstFrame = GfxUtil.frameCount;
        long deadline = System.currentTimeMillis() + 10000;
        while (GfxUtil.frameCount < firstFrame + 10 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertTrue("frames advanced", GfxUtil.frameCount >= firstFrame + 10);
        Bitmap frame = game.backgroundBitmap;
        int drawn = 0;
        for (int y = 0; y < frame.getHeight(); y += 4) {
            for (int x = 0; x < frame.getWidth(); x += 4) {
                if ((frame.getPixel(x, y) & 0xFFFFFF) != 0) {
                    drawn++;
                }
            }
        }
        assertTrue("the first screen is drawn into the back buffer", drawn > 0);
    }
}
