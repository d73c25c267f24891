package com.brivira.feijidazhan2dx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.brivira.client.OnlineRankingTest;
import com.brivira.server.GameServer;
import com.brivira.test.J2meTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A redeem code is a licence check: an empty one is caught here, the server refuses any other. */
@RunWith(J2meTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class RedeemCodeTest {

    @Test
    public void anEmptyCodeIsCaughtAndACodeIsRefused() throws Exception {
        GameServer server = OnlineRankingTest.standIn();
        try {
            OnlineRankingTest.startGame(() -> true);
            LeiDianHDActivity.instance.uiHandler.sendEmptyMessage(10);
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            EditText code = (EditText) shadowOf(dialog).getView();

            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("兑换码无效或为空,请填写正确的激活码.", ShadowToast.getTextOfLatestToast());
            code.setText("FJDZ-2013-VIP");
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("兑换码无效,请重新输入兑换码.", ShadowToast.getTextOfLatestToast());
            assertFalse(GameState.activated);
            assertTrue(dialog.isShowing());
        } finally {
            OnlineRankingTest.stop(server);
        }
    }
}
