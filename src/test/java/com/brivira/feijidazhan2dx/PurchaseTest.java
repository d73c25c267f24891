/*
 * Runs each purchase against the live game loop, which runs on its own thread, so every check goes
 * through waitFor. waitFor idles the main looper and polls a condition every 20 ms. After 250
 * tries it fails and names the latest toast. Most tests read the outcome from a toast's text and
 * from a counter that an unpaid answer leaves unchanged. Teardown clears gameThread and joins the
 * old loop thread.
 */
package com.brivira.feijidazhan2dx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.brivira.engine.Game;
import com.brivira.test.J2meTestRunner;
import com.feiji.BillingStandIn;
import com.pay.core.PaymentManager;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Each purchase runs from its button, in the running game, through the billing stand-in and back
 * into LeiDianHDActivity.handlePayResult: unpaid, unless the test itself sets the answer.
 */
@RunWith(J2meTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class PurchaseTest {
	private GameState game;

	@Before
	public void startPastTheTutorialWithAChinaMobileSim() {
		Context app = RuntimeEnvironment.getApplication();
		// The operator code gives the device a SIM; the test without one overwrites it.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46000");
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// the statics an earlier test's game left behind
		PayManager.instance = null;
		PaymentManager.instance = null;
		PayManager.lastPayTime = 0;
		// Unpaid is the answer by default; a test that needs a paid answer sets 0 before its tap.
		BillingStandIn.setNextAnswerForTest(BillingStandIn.UNPAID);
		GameState.busy = false;
		// Cleared so that the activity built next starts its game again as a new launch.
		LeiDianHDActivity.gameStarted = false;
		Robolectric.buildActivity(LeiDianHDActivity.class).setup();
		game = LeiDianHDActivity.gameWorld;
		GameState.running = false;
		GameState.onlineMode = false;
	}

	@After
	public void stopTheLoop() throws InterruptedException {
		Thread loop = game.gameThread;
		game.gameThread = null;
		// Waits at most 2 s for the loop thread to end, so that it does not overlap the next
		// test's setup.
		loop.join(2000);
	}

	private void tap(float x, float y) {
		// Press and release reach the game with no frame between them. The first-charge test needs
		// a frame to see each press, so it times its own.
		game.pointerPressed(x, y);
		game.pointerReleased(x, y);
	}

	/** Lets the game loop and the UI thread run until done holds (5 s at most). */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 250; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		// The latest toast is what most tests wait for, so it is the clue to what the game showed
		// instead.
		fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
	}

	private static BooleanSupplier toast(String text) {
		return () -> text.equals(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shopEnergyPackIsUnpaidAndShowsTheFailure() throws Exception {
		int coins = GameState.coins;
		game.openShop();
		tap(200, 150);
		waitFor(toast("支付未完成：pay_rmb20"));
		// An unpaid answer leaves the coins as they were.
		assertEquals(coins, GameState.coins);
	}

	@Test
	public void aPaidAnswerSetByTheTestGrantsWhatHandlePayResultSays() throws Exception {
		int coins = GameState.coins;
		BillingStandIn.setNextAnswerForTest(0);
		game.openShop();
		tap(200, 150);
		waitFor(() -> GameState.coins != coins);
		// The paid answer for the same button adds 160000 coins and keeps the complement in step.
		assertEquals(coins + 160000, GameState.coins);
		assertEquals(-1, GameState.coins + GameState.coinsComplement);
	}

	@Test
	public void aSecondPurchaseWithinThreeSecondsIsRefused() throws Exception {
		game.openShop();
		tap(200, 150);
		waitFor(toast("支付未完成：pay_rmb20"));
		// Same button, right after the first answer. Setup resets PayManager.lastPayTime to 0, so
		// each test's first purchase comes in outside that window.
		tap(200, 150);
		waitFor(toast("您好，您的支付过于频繁，请3秒后再试。"));
	}

	@Test
	public void withoutASimNothingIsChargedAndTheOfferStillCloses() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("");
		int coins = GameState.coins;
		// A paid answer is set, yet the coins must stay the same.
		BillingStandIn.setNextAnswerForTest(0);
		game.begin();
		tap(240, 670);
		waitFor(toast("SIM无效"));
		assertEquals(coins, GameState.coins);
		// The offer's close button; it has to leave state 99 even after the failed purchase.
		tap(450, 30);
		waitFor(() -> GameState.gameState != 99);
	}

	@Test
	public void oneKeyUpgradeIsUnpaid() throws Exception {
		int level = GameState.planeStats[GameState.planeIndex][4];
		game.openUpgradePage();
		// the page slides in first; its buttons answer once it stands
		waitFor(() -> {
			// The tap is repeated on every poll, because the buttons do not answer while the page
			// still slides in.
			tap(360, 345);
			shadowOf(Looper.getMainLooper()).idle();
			return "支付未完成：pay_qianghua4".equals(ShadowToast.getTextOfLatestToast());
		});
		assertEquals(level, GameState.planeStats[GameState.planeIndex][4]);
	}

	@Test
	public void paidActivationOpensStageThree() throws Exception {
		// On stage 3 the start tap leads to state 16, and its button at (240, 640) buys the
		// activation.
		GameState.currentLevel = 3;
		BillingStandIn.setNextAnswerForTest(0);
		game.startGameScene();
		tap(475, 795);
		waitFor(() -> GameState.gameState == 16);
		tap(240, 640);
		waitFor(() -> GameState.activated);
		// and it is kept: a new start reads it back
		stopTheLoop();
		// Cleared before the second setup, so only what the new start reads back can make it true
		// again.
		GameState.activated = false;
		startPastTheTutorialWithAChinaMobileSim();
		assertTrue(GameState.activated);
	}

	@Test
	public void itemPackInBattleIsUnpaid() throws Exception {
		int bombs = GameState.itemCounts[0];
		GameState.selectedIndex = 0;
		// With selectedIndex 0, this leads to state 16, the pack offer whose bomb count is checked
		// after the tap.
		game.initSprites();
		waitFor(() -> GameState.gameState == 16);
		tap(240, 480);
		waitFor(toast("支付未完成：pay_zb"));
		assertEquals(bombs, GameState.itemCounts[0]);
	}

	@Test
	public void reviveUnpaidEndsInGameOver() throws Exception {
		int spareLives = GameState.level3;
		GameState.bossKilled = false;
		// Put straight onto the revive offer. After the unpaid answer the state must leave 38
		// while level3 stays the same.
		GameState.gameState = 38;
		// what a tap on the offer's confirm button posts
		Game.setKeyCode((byte) 4);
		waitFor(toast("支付未完成：pay_fh"));
		waitFor(() -> GameState.gameState != 38);
		assertEquals(spareLives, GameState.level3);
	}

	@Test
	public void firstChargeOfferIsUnpaid() throws Exception {
		int coins = GameState.coins;
		GameState.isNewRecord = true;
		waitFor(() -> GameState.gameState == 3);
		// the menu's emblem, then RECHARGE: a frame sees each press, which chooses the button
		for (float[] at : new float[][] {{240, 160}, {410, 458}}) {
			game.pointerPressed(at[0], at[1]);
			// The 300 ms pauses give the loop time to run a frame while the point is held and
			// another after it is released.
			Thread.sleep(300);
			game.pointerReleased(at[0], at[1]);
			Thread.sleep(300);
		}
		waitFor(() -> GameState.gameState == 99);
		tap(240, 670);
		waitFor(toast("支付未完成：pay_rmb01sc"));
		assertEquals(coins, GameState.coins);
		// The unpaid offer leaves isNewRecord as the test set it.
		assertTrue(GameState.isNewRecord);
	}
}
