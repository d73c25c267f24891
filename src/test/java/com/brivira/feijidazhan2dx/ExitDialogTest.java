/*
 * Presses back on the main menu (state 3) and checks that the game answers with an alert asking to
 * quit. The alert's negative button must close it while the state, the loop thread and the
 * activity carry on.
 */
package com.brivira.feijidazhan2dx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import com.brivira.test.J2meTestRunner;

@RunWith(J2meTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class ExitDialogTest {

    /**
     * Pauses the static game world after each test so its loop does not run on into the next test.
     */
    @After
    public void stopTheGameLoop() {
        LeiDianHDActivity.gameWorld.pause();
    }

    @Test
    public void backOnTheMainMenuAsksFirstAndReturnKeepsTheGameRunning() {
        LeiDianHDActivity game = Robolectric.buildActivity(LeiDianHDActivity.class).setup().get();
        LeiDianHDActivity.gameWorld.pause();
        GameState.gameState = 3;
        // A true return means the activity consumed the key instead of passing it on to the
        // default back handling.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Runs pending main-thread work so the dialog is already showing when it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("确定退出游戏？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // the game goes on, on the menu
        assertEquals(3, GameState.gameState);
        assertTrue(LeiDianHDActivity.gameWorld.gameThread.isAlive());
        assertFalse(game.isFinishing());
    }
}
