package com.brivira.feijidazhan2dx;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import com.brivira.engine.Game;
import com.brivira.test.J2meTestRunner;

@RunWith(J2meTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class UpgradePageTest {

    @After
    public void stopTheGameLoop() {
        LeiDianHDActivity.gameWorld.pause();
    }

    @Test
    public void anUpgradeCostsItsLevelsPriceInEnergyAndShortEnergyOpensTheShop() {
        Robolectric.buildActivity(LeiDianHDActivity.class).setup();
        LeiDianHDActivity.gameWorld.pause();
        GameState.planeIndex = 0;
        GameState.planeStats[0][4] = 0;
        GameState.coins = 2500;
        GameState.gems = ~2500;
        LeiDianHDActivity.gameWorld.openUpgradePage();
        UpgradePage page = UpgradePage.getInstance();
        for (int i = 0; i < 12; i++) {
            page.update();
        }
        tap(page);
        assertEquals(1, GameState.planeStats[0][4]);
        assertEquals(1500, GameState.coins);
        assertEquals(-1, GameState.coins + GameState.gems);
        tap(page);
        assertEquals(1, GameState.planeStats[0][4]);
        assertEquals(1500, GameState.coins);
        assertEquals(125, GameState.gameState);
    }

    private static void tap(UpgradePage page) {
        Game.setTouchUp(270, 360);
        page.handleTouch(270, 360);
        page.processAction();
    }
}
