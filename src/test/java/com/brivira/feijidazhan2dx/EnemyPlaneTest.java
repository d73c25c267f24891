/*
 * Runs two EnemyPlane objects for 200 updates from spots next to the bottom edge of a 480x800
 * view. It checks that the MODE_BOSS one stays colliding on every step while the MODE_RETREAT one
 * ends with collidesAt(0, 0, 580) false.
 */
package com.brivira.feijidazhan2dx;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import com.brivira.test.J2meTestRunner;

@RunWith(J2meTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class EnemyPlaneTest {

    @Test
    public void powerUpBouncesInsideTheScreenWhileACoinFallsOffIt() {
        GameState.cameraX2 = 0;
        GameState.cameraY2 = 0;
        GameState.screenWidth2 = 480;
        GameState.screenHeight2 = 800;
        EnemyPlane powerUp = new EnemyPlane(EnemyPlane.MODE_BOSS, new javax.microedition.graphics.GameImage(), 470, 790);
        EnemyPlane coin = new EnemyPlane(EnemyPlane.MODE_RETREAT, new javax.microedition.graphics.GameImage(), 240, 790);
        // colliding is asserted after every single update, not only once the loop has finished.
        for (int i = 0; i < 200; i++) {
            powerUp.update();
            coin.update();
            assertTrue(powerUp.colliding);
        }
        assertFalse(coin.collidesAt(0, 0, 480 + 100));
    }
}
