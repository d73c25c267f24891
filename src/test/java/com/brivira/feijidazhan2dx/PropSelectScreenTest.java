/*
 * Checks the props screen's start button against the stage 3 activation. Without the activation,
 * the tap leads to state 16 with selection 6; with it bought, the same tap leads elsewhere. Setup
 * builds and pauses the activity, then calls startGameScene. The tap helper gives one point to
 * Game and to the screen, then applies the action the screen holds pending.
 */
package com.brivira.feijidazhan2dx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import com.brivira.engine.Game;
import com.brivira.test.J2meTestRunner;

@RunWith(J2meTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class PropSelectScreenTest {

    @After
    public void stopTheGameLoop() {
        LeiDianHDActivity.gameWorld.pause();
    }
    private PropSelectScreen screen;

    @Before
    public void openTheScreen() {
        Robolectric.buildActivity(LeiDianHDActivity.class).setup();
        LeiDianHDActivity.gameWorld.pause();
        LeiDianHDActivity.gameWorld.startGameScene();
        screen = PropSelectScreen.getInstance();
    }

    private void tap(float x, float y) {
        Game.setTouchUp(x, y);
        screen.handleTouch(x, y);
        screen.applyPendingAction();
    }

    @Test
    public void fromStageThreeTheStartButtonAsksForTheActivationUnlessBought() {
        GameState.currentLevel = 3;
        GameState.activated = false;
        tap(479, 799);
        assertEquals(16, GameState.gameState);
        assertEquals(6, GameState.selectedIndex);
        // The state is put back to 126 and the activation set, so the second tap starts from the
        // same screen and differs from the first only in that flag.
        GameState.gameState = 126;
        GameState.activated = true;
        tap(479, 799);
        assertNotEquals(16, GameState.gameState);
    }
}
