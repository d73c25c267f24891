/*
 * Drives the plane unlock menu for plane 1 by direct calls rather than through the game loop.
 * Setup opens it in state 66, with 127 as the state to go back to. confirm() then taps its button
 * and runs the action that the tap chose.
 */
package com.brivira.feijidazhan2dx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
public class PlaneUnlockMenuTest {

    @After
    public void stopTheGameLoop() {
        LeiDianHDActivity.gameWorld.pause();
    }

    @Before
    public void openTheUnlockPanelForPlaneOne() {
        Robolectric.buildActivity(LeiDianHDActivity.class).setup();
        LeiDianHDActivity.gameWorld.pause();
        GameState.planeUnlocked[1] = false;
        GameState.dialogIndex = 1;
        GameState.previousState = 127;
        GameState.gameState = 66;
    }

    private void confirm() {
        PlaneUnlockMenu menu = PlaneUnlockMenu.getInstance();
        menu.loadResources();
        menu.update();
        // Game and the menu both get the same touch-up point, and only then does processAction act
        // on what handleTouch picked.
        Game.setTouchUp(240, 421);
        menu.handleTouch(240, 421);
        menu.processAction();
    }

    @Test
    public void confirmPaysThePriceUnlocksThePlaneAndReturnsToTheHangar() {
        GameState.coins = 25000;
        // coinsComplement must hold ~coins, so the two always sum to -1 (x + ~x = -1), and a spend
        // has to keep both in step.
        GameState.coinsComplement = ~25000;
        confirm();
        assertTrue(GameState.planeUnlocked[1]);
        // 25000 - 5000 shows the price of plane 1 is 20000.
        assertEquals(5000, GameState.coins);
        assertEquals(-1, GameState.coins + GameState.coinsComplement);
        assertEquals(127, GameState.gameState);
    }

    @Test
    public void tooLittleEnergyOpensTheShopAndUnlocksNothing() {
        // 19999 is one coin below that price, so nothing is spent and the state goes to 125
        // instead of 127.
        GameState.coins = 19999;
        GameState.coinsComplement = ~19999;
        confirm();
        assertFalse(GameState.planeUnlocked[1]);
        assertEquals(19999, GameState.coins);
        assertEquals(125, GameState.gameState);
    }
}
