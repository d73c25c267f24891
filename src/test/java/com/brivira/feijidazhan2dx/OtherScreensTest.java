/*
 * Drives the game's menu screens end to end on the test thread. launch() builds the activity and
 * stops its loop thread, start() steps frames until the main menu (state 3), and tap() feeds a
 * touch down and up with frames in between. Each frame runs GfxUtil.tick, the private updateState
 * and handleTouch, then repaintScreen, so the assertions see the state after the game has handled
 * a touch. Several tests restart the game to check what was saved, and the tests that change
 * GameManager's login statics put them back.
 */
package com.brivira.feijidazhan2dx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.brivira.client.GameManager;
import com.brivira.client.OnlineRankingTest;
import com.brivira.server.GameServer;
import com.pay.core.PaymentManager;
import java.lang.reflect.Method;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import com.brivira.engine.GfxUtil;

/** The screens around the play flow, driven through the running game from its main menu. */
@RunWith(com.brivira.test.J2meTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class OtherScreensTest {
    /**
     * The activity's static game world, fetched again after each launch.
     */
    private GameState game;

    /** Starts the game activity and stops its loop (the test draws the frames), with the surface a device gives. */
    private void launch() throws Exception {
        // gameStarted is static, so it is cleared before each build instead of carrying over from
        // an earlier launch.
        LeiDianHDActivity.gameStarted = false;
        Robolectric.buildActivity(LeiDianHDActivity.class).setup();
        game = LeiDianHDActivity.gameWorld;
        // Taking the thread and nulling the field is how the loop is stopped here. join waits at
        // most 2 s, and the test goes on even if the loop has not ended by then.
        Thread loop = game.gameThread;
        game.gameThread = null;
        if (loop != null) {
            loop.join(2000);
        }
        game.surfaceCreated(game.getHolder());
    }

    /** A fresh start of the game activity, its loop stopped so the test draws the frames, up to the main menu. */
    private void start() throws Exception {
        // Scans every live thread's stack for a GameState.run frame. interrupt() only requests a
        // stop and does not wait for the thread to end.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement e : t.getStackTrace()) {
                if (e.getClassName().equals(GameState.class.getName()) && e.getMethodName().equals("run")) {
                    t.interrupt(); // a loop an earlier test left running
                }
            }
        }
        launch();
        // Runs at most 100 frames, answering the two screens that can stand in front of the menu
        // as they appear. If the menu is still not reached, the assertion below fails.
        for (int i = 0; i < 100 && GameState.gameState != 3; i++) {
            if (GameState.gameState == 77) {
                tap(370, 608); // the server's announcement: OK
            }
            if (GameState.gameState == 39) {
                tap(240, 735); // logged in on a new day: its gift first
            }
            frame();
        }
        assertEquals(3, GameState.gameState);
    }

    /**
     * Runs one frame by hand in a fixed order: tick, update, touch handling, then repaintScreen,
     * whose output the pixel checks read from backgroundBitmap.
     */
    private void frame() throws Exception {
        GfxUtil.tick();
        call("updateState");
        call("handleTouch");
        game.repaintScreen();
    }

    /**
     * getDeclaredMethod also finds private methods, and setAccessible opens them. An exception
     * thrown inside the step arrives wrapped in InvocationTargetException.
     */
    private void call(String name) throws Exception {
        Method m = GameState.class.getDeclaredMethod(name);
        m.setAccessible(true);
        m.invoke(game);
    }

    /**
     * One frame follows the down event and two follow the up event, so the release is handled and
     * the next screen drawn before the caller asserts. Both events carry time 0.
     */
    private void tap(float x, float y) throws Exception {
        game.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        frame();
        game.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        frame();
        frame();
    }

    @Test
    public void settingsSwitchOffMusicAndKeepItForTheNextStart() throws Exception {
        start();
        tap(180, 400); // settings
        assertEquals(28, GameState.gameState);
        assertTrue(GameState.musicOn);
        tap(260, 225); // row 0: music
        assertFalse(GameState.musicOn);
        tap(20, 790); // back
        assertEquals(3, GameState.gameState);

        // Set back to true so the second start can only show false by reading the saved setting.
        GameState.musicOn = true;
        start();
        assertFalse(GameState.musicOn);
        assertTrue(GameState.soundEnabled);
    }

    @Test
    public void soundEffectsPlayOnlyWhileTheirSwitchIsOn() throws Exception {
        start();
        // The first pass switches effects off and the second switches them back on, so the back
        // key's click is expected absent, then present.
        for (boolean on : new boolean[] {false, true}) {
            tap(180, 400); // settings
            tap(260, 425); // row 1: sound effects, switched off, then on again
            // Forgets earlier sounds so that only the back key's click is checked.
            shadowOf(GameState.soundPool).clearPlayed();
            LeiDianHDActivity.instance.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            frame();
            assertEquals(3, GameState.gameState);
            // the back key's click
            assertEquals(on, shadowOf(GameState.soundPool).wasResourcePlayed(R.raw.btnpressed));
        }
    }

    @Test
    public void helpAndAboutGoBackToTheMenu() throws Exception {
        start();
        tap(300, 500); // help
        assertEquals(7, GameState.gameState);
        tap(20, 790);
        assertEquals(3, GameState.gameState);
        tap(240, 160); // the emblem: the more buttons
        tap(410, 542); // ABOUT
        assertEquals(29, GameState.gameState);
        LeiDianHDActivity.instance.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        frame();
        assertEquals(3, GameState.gameState);
    }

    @Test
    public void theEmblemsMoreButtonsOpenTheContestTheRechargeOfferAndTheRedeemDialog() throws Exception {
        start();
        tap(410, 374); // CONTEST, still hidden
        assertEquals(3, GameState.gameState);
        tap(240, 160);
        tap(410, 374);
        assertEquals(122, GameState.gameState);
        tap(455, 275); // its close button
        assertEquals(3, GameState.gameState);
        tap(410, 458); // RECHARGE
        assertEquals(99, GameState.gameState);
        tap(440, 40); // its cancel
        assertEquals(3, GameState.gameState);
        tap(410, 626); // REDEEM
        // The redeem dialog is an Android dialog, so the main looper is idled for it to show.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
        tap(240, 160); // the emblem again: they slide back and take no taps
        tap(410, 542);
        assertEquals(3, GameState.gameState);
    }

    @Test
    public void aNewLoginDayShowsTheGiftBoardAndItsGiftIsKept() throws Exception {
        launch();
        // Waits up to 20 frames for state 4 before the login date is moved.
        for (int i = 0; i < 20 && GameState.gameState != 4; i++) {
            frame();
        }
        // 86400000 ms is one day, so the login date lies a day ahead and the next frame opens the
        // gift board (state 39).
        GameManager.loginDate = new Date(System.currentTimeMillis() + 86400000L);
        frame();
        assertEquals(39, GameState.gameState);
        int coins = GameState.coins;
        tap(240, 735); // claim
        assertEquals(3, GameState.gameState);
        assertEquals(coins + 1000, GameState.coins);
        // Put back to null so the day shift does not reach later tests.
        GameManager.loginDate = null;

        // Coins are zeroed so the restart can only show coins + 1000 by reading the saved value.
        GameState.coins = 0;
        start();
        assertEquals(coins + 1000, GameState.coins);
    }

    @Test
    public void theRankingShowsTheBestScoreOfEachClearedStage() throws Exception {
        start();
        // Writes BestScore0 into the rankInfo preferences before the ranking opens; the test
        // expects the ranking to load it into bestScores2[0].
        LeiDianHDActivity.instance.getSharedPreferences("rankInfo", 0).edit().putInt("BestScore0", 1234).commit();
        tap(300, 600); // ranking
        assertEquals(43, GameState.gameState);
        // bestScores2 is read by reflection; stage 1 has no saved score and reads 0.
        java.lang.reflect.Field best = GameState.class.getDeclaredField("bestScores2");
        best.setAccessible(true);
        assertEquals(1234, ((int[]) best.get(game))[0]);
        assertEquals(0, ((int[]) best.get(game))[1]);
        // While offline, the national tab shows a notice (state 40), and tapping it returns to the
        // ranking.
        GameManager.loggedIn = false;
        tap(450, 450); // the national tab, offline: the notice
        assertEquals(40, GameState.gameState);
        tap(240, 470);
        assertEquals(43, GameState.gameState);
        tap(240, 760); // OK
        assertEquals(3, GameState.gameState);
    }

    @Test
    public void onlineTheRankingShowsTheNationalList() throws Exception {
        // standIn starts a local GameServer for the game to reach; the finally block stops it and
        // resets the login statics.
        GameServer server = OnlineRankingTest.standIn();
        try {
            GameManager.loggedIn = false;
            start();
            OnlineRankingTest.await(() -> GameManager.loggedIn);
            String key = GameState.deviceId;
            // Logs in as a second player with 900 points on stage 0, then back in as this device,
            // so the national list's first name is the other player's.
            GameManager.login("对手", "another-device");
            GameManager.submitPoint(0, 900);
            GameManager.login(GameState.nickname, key);
            tap(300, 600); // ranking
            OnlineRankingTest.await(() -> "对手".equals(GameState.nationalNames[0]));
            tap(450, 450); // national
            assertEquals(43, GameState.gameState);
            int light = 0; // the first row's name, in white, where drawPanel writes it
            // Samples 100 x 35 = 3500 pixels and needs more than 20 of them with red above 200.
            for (int x = 100; x < 200; x++) {
                for (int y = 140; y < 175; y++) {
                    light += android.graphics.Color.red(game.backgroundBitmap.getPixel(x, y)) > 200 ? 1 : 0;
                }
            }
            assertTrue(light > 20);
        } finally {
            server.stop();
            GameManager.loggedIn = false;
            GameManager.loginDate = null;
        }
    }

    @Test
    public void theShopAnswersUnpaidAndCancelReturns() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46000");
        PayManager.instance = null; // the game's start picks the billing route for its SIM
        PaymentManager.instance = null;
        start();
        int coins = GameState.coins;
        tap(20, 700); // shop
        assertEquals(125, GameState.gameState);
        tap(430, 228); // the 20 yuan pack's ALIPAY
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付未完成：pay_20zfb", ShadowToast.getTextOfLatestToast());
        assertEquals(coins, GameState.coins);
        assertEquals(125, GameState.gameState);
        tap(440, 40); // cancel
        assertEquals(3, GameState.gameState);
    }
    /** From the menu's START (a player past the tutorial) through the briefing's start to the hangar. */
    private void toHangar() throws Exception {
        // running is cleared before START, and the test then waits up to 60 frames for the
        // briefing (state 27).
        GameState.running = false;
        tap(270, 330); // START
        for (int i = 0; i < 60 && GameState.gameState != 27; i++) {
            frame();
        }
        tap(400, 760); // the briefing's start
        assertEquals(127, GameState.gameState);
    }

    @Test
    public void theHangarChoosesAPlaneAndOpensItsUnlockAndUpgradePages() throws Exception {
        start();
        // Slot 1 is locked and slot 2 unlocked, so the taps below reach the unlock page and a
        // plain choice.
        GameState.planeUnlocked[1] = false;
        GameState.planeUnlocked[2] = true;
        toHangar();
        tap(60, 300); // slot 1, locked
        assertEquals(66, GameState.gameState);
        tap(20, 780); // back
        assertEquals(127, GameState.gameState);
        tap(380, 300); // slot 2
        // The test expects continueCount to hold the chosen slot once the choice is made.
        assertEquals(2, GameState.continueCount);
        tap(380, 300); // the chosen plane again: its upgrades
        assertEquals(36, GameState.gameState);
        assertEquals(2, GameState.planeIndex);
    }

    @Test
    public void theChosenPlaneIsUpgradedWithEnergy() throws Exception {
        start();
        GameState.continueCount = 0;
        GameState.coins = 1500;
        GameState.coinsComplement = ~1500;
        GameState.planeStats[0][4] = 0;
        toHangar();
        tap(240, 400); // the chosen plane, slot 0
        assertEquals(36, GameState.gameState);
        for (int i = 0; i < 40; i++) {
            frame(); // the panel slides in
        }
        tap(290, 370); // firepower, 1000
        assertEquals(1, GameState.planeStats[0][4]);
        assertEquals(500, GameState.coins);
        // coins and coinsComplement must stay bitwise complements, and x + ~x is always -1: 500 +
        // ~500 = 500 + (-501) = -1.
        assertEquals(-1, GameState.coins + GameState.coinsComplement);
        tap(290, 370); // the next level costs more than is left: the shop
        assertEquals(1, GameState.planeStats[0][4]);
        assertEquals(125, GameState.gameState);
    }

    @Test
    public void propsAreBoughtWithEnergyBeforeTheBattle() throws Exception {
        start();
        GameState.coins = 2500;
        GameState.coinsComplement = ~2500;
        GameState.itemCounts[0] = 5;
        toHangar();
        tap(400, 760); // next
        assertEquals(126, GameState.gameState);
        tap(400, 150); // one more bomb
        assertEquals(6, GameState.itemCounts[0]);
        // One bomb costs 2000 here: 2500 − 2000 = 500.
        assertEquals(500, GameState.coins);
        tap(400, 150); // six is the most: nothing is bought, and the cap comes before the price
        assertEquals(6, GameState.itemCounts[0]);
        assertEquals(126, GameState.gameState);
        // With the count back at 0 the cap no longer applies, so only the price stops the
        // purchase: 500 is below 2000.
        GameState.itemCounts[0] = 0;
        tap(400, 150); // too little energy: the shop
        assertEquals(0, GameState.itemCounts[0]);
        assertEquals(125, GameState.gameState);
    }

    @Test
    public void aRestartReadsBackWhatWasSaved() throws Exception {
        start();
        GameState.maxProgress = 6;
        GameState.coins = 4321;
        GameState.coinsComplement = ~4321;
        GameState.itemCounts[2] = 5;
        GameState.planeStats[3][5] = 4;
        GameState.planeUnlocked[3] = true;
        GameState.activated = true;
        // Saves the values set above; each is then cleared so the restart can only bring them back
        // from the saved data.
        game.saveState();

        GameState.maxProgress = 0;
        GameState.coins = 0;
        GameState.itemCounts[2] = 0;
        GameState.planeStats[3][5] = 0;
        GameState.planeUnlocked[3] = false;
        GameState.activated = false;
        start();
        assertEquals(6, GameState.maxProgress);
        assertEquals(4321, GameState.coins);
        assertEquals(5, GameState.itemCounts[2]);
        assertEquals(4, GameState.planeStats[3][5]);
        assertTrue(GameState.planeUnlocked[3]);
        assertTrue(GameState.activated);
    }
}
