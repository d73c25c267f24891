/*
 * Tests the online features against a local GameServer. Before each test the server starts on the
 * port taken from the server address property, and the game runs until it has logged in; after
 * each test the server stops and the login is reset. The static helpers are also used by
 * ContestTest. The tests check the ranks computed from scores sent by two devices, the nickname
 * dialog's empty, long and accepted cases, and the toast shown when the server is down.
 */
package com.brivira.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.brivira.feijidazhan2dx.GameState;
import com.brivira.feijidazhan2dx.LeiDianHDActivity;
import com.brivira.server.GameServer;
import com.brivira.test.J2meTestRunner;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in at the start, submit a score, the national and regional ranking, the nickname. */
@RunWith(J2meTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class OnlineRankingTest {
    private GameServer server;

    /**
     * Polls up to 500 times with a 20 ms sleep, about ten seconds, idling the main looper each
     * round so posted callbacks run. A final idle and check make the test fail if done never
     * became true.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /** The stand-in, on the port the build gives the server setting. */
    public static GameServer standIn() throws Exception {
        String address = System.getProperty(ServerAddress.PROPERTY);
        // The property holds host:port, and only the text after the first colon is parsed; without
        // a colon, indexOf gives -1 and the whole string is parsed.
        return GameServer.start(Integer.parseInt(address.substring(address.indexOf(':') + 1)));
    }

    /** The program's start, which logs in; its loop runs until `until`, then stops (the tests drive the rest). */
    public static void startGame(BooleanSupplier until) throws Exception {
        // These static flags carry over from earlier tests in the same JVM, so they are cleared
        // before the await below waits on them.
        LeiDianHDActivity.gameStarted = false;
        GameManager.loggedIn = GameState.activityLoaded = GameState.activity5Ready = false;
        Robolectric.buildActivity(LeiDianHDActivity.class).setup();
        try {
            await(() -> GameManager.loggedIn && until.getAsBoolean());
        } finally {
            // Pausing in finally halts the game loop even if the wait failed, so from here on only
            // the test drives the game.
            LeiDianHDActivity.gameWorld.pause();
        }
    }

    @Before
    public void setUp() throws Exception {
        server = standIn();
        startGame(() -> true);
    }

    @After
    public void tearDown() {
        stop(server);
    }

    /** Stops the stand-in and forgets the login, so later tests start offline as a fresh game does. */
    public static void stop(GameServer server) {
        server.stop();
        GameManager.loginDate = null;
        GameManager.loggedIn = false;
    }

    @Test
    public void aSubmittedScoreShowsAtItsComputedPlace() throws Exception {
        String key = GameState.deviceId;
        // A second device logs in and submits 900, then the saved key logs back in. The rival's
        // 900 then sits above the player's 500, which gives rank 2 both nationally and regionally.
        GameManager.login("对手", "another-device");
        GameManager.submitPoint(0, 900);
        GameManager.login(GameState.nickname, key);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset();
        GameManager.getInstance().sendPoint(500);
        await(() -> "上传成功！请到首页选择争霸选项看排行！".equals(ShadowToast.getTextOfLatestToast()));

        GameState.rankingRequested = false;
        GameManager.loadRanking();
        await(() -> GameState.rankingRequested);
        assertEquals(2, GameState.nationalRank);
        assertEquals(2, GameState.regionalRank);
        assertEquals("对手", GameState.nationalNames[0]);
        assertEquals(500, GameState.nationalPoints[1]);
        assertEquals(500, GameState.playerOneNew);
    }

    @Test
    public void aNewNicknameIsTakenAndAnEmptyOrLongOneIsRefused() throws Exception {
        // An empty name and a seven-character name are refused with toasts. A three-character name
        // is sent, and it shows up on the user once the server replies.
        openNameDialog("");
        assertEquals("不能为空！", ShadowToast.getTextOfLatestToast());
        openNameDialog("七个字的名字啊");
        assertEquals("您输入的用户名太长！", ShadowToast.getTextOfLatestToast());
        openNameDialog("新名字");
        await(() -> "新名字".equals(GameManager.getUser().getNickname()));
        assertTrue(GameState.nicknameReady);
    }

    private static void openNameDialog(String text) {
        LeiDianHDActivity.instance.gameHandler.sendEmptyMessage(12);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText name = (EditText) shadowOf(dialog).getView();
        name.setText(text);
        // Clicking the positive button runs the dialog's check, and idling afterwards lets the
        // resulting toast or request run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theServerDownIsShown() throws Exception {
        // With the server stopped first, the ranking request fails and the network-check toast is
        // expected.
        server.stop();
        GameManager.loadRanking();
        await(() -> "请检查您的网络连接！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
