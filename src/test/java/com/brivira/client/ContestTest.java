/*
 * Drives the game against a local GameServer. It checks the announcement fetched at start, the
 * contest ranking screen opened by handler message 24, and the name checks of the two profile
 * dialogs opened by messages 23 and 19. Each handler message is followed by idling the main
 * looper, so the queued UI work runs before the assertions. The server is stopped and the login
 * forgotten in finally, even when an assertion fails.
 */
package com.brivira.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.brivira.feijidazhan2dx.GameState;
import com.brivira.feijidazhan2dx.LeiDianHDActivity;
import com.brivira.feijidazhan2dx.R;
import com.brivira.server.GameServer;
import com.brivira.test.J2meTestRunner;
import com.game.net.ActivityStatus;
import com.nortetra.pojo.UserGamePoint;
import com.nortetra.pojo.activity.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The announcement, the contest menu's text, the contest ranking and its profile dialog, from the stand-in. */
@RunWith(J2meTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class ContestTest {

    @Test
    public void theAnnouncementAndTheContestRankingOpen() throws Exception {
        GameServer server = OnlineRankingTest.standIn();
        try {
            // the start fetches the announcement (the login board opens it, state 77) and the contest menu's (122) text
            OnlineRankingTest.startGame(() -> GameState.activity5Ready && GameState.activityLoaded);
            // The announcement is read as the last entry of payRewards, and its content is
            // expected to be copied into GameState.text as well.
            GameActivity notice = (GameActivity) GameState.payRewards.get(GameState.payRewards.size() - 1);
            assertEquals("排行榜虚位以待，快来争夺第一名！", notice.getContent());
            assertTrue(ActivityStatus.getHasActivity());
            assertEquals(notice.getContent(), GameState.text);

            // Submitting 700 for activity type 0 before message 24 puts 700 in the first ranking
            // row. The screen is then expected at game state 44 with selected level 0.
            GameManager.submitPoint(0, 700);
            LeiDianHDActivity.instance.gameHandler.sendEmptyMessage(24);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(44, GameState.gameState);
            assertEquals(700, ((UserGamePoint) GameState.rankList.get(0)).getPoint());
            assertEquals(0, GameState.selectedLevel);

            // the profile dialog with the contest rank (23): a name of 9 is refused, and nothing says it was changed
            LeiDianHDActivity.instance.gameHandler.sendEmptyMessage(23);
            shadowOf(Looper.getMainLooper()).idle();
            ((EditText) LeiDianHDActivity.screenManager.findViewById(R.id.my_name)).setText("123456789");
            LeiDianHDActivity.screenManager.findViewById(R.id.my_submit).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("您输入的用户名太长！", ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowToast.showedToast("昵称修改成功"));

            // the contest's profile dialog: a name of 9 is refused, one of 1 to 8 is taken
            LeiDianHDActivity.instance.gameHandler.sendEmptyMessage(19);
            shadowOf(Looper.getMainLooper()).idle();
            // The contest dialog's fields are looked up in resourceLoader's views, not
            // screenManager's, since that is where this dialog is shown.
            EditText name = (EditText) LeiDianHDActivity.resourceLoader.findViewById(R.id.my_name);
            name.setText("123456789");
            LeiDianHDActivity.resourceLoader.findViewById(R.id.my_submit).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("您输入的用户名太长！", ShadowToast.getTextOfLatestToast());
            name.setText("争霸王");
            LeiDianHDActivity.resourceLoader.findViewById(R.id.my_submit).performClick();
            // An accepted name is sent to the server, so the test polls for the success toast for
            // up to about ten seconds instead of idling once.
            OnlineRankingTest.await(() -> "昵称修改成功".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("争霸王", GameState.nickname);
        } finally {
            OnlineRankingTest.stop(server);
        }
    }
}
