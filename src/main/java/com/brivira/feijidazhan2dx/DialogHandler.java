/*
 * Turns integer message codes into UI on the thread that created this handler: codes 0–5 and 10–12
 * open non-cancelable confirm or input dialogs whose buttons are classes given this handler;
 * 15–17, 20 and 21 show short texts; 18, 19 and 23 open custom dialogs kept in static fields of
 * LeiDianHDActivity; 13, 14 and 24 start work. Callers post a Message with what set to a code, and
 * unlisted codes do nothing. Because the dialogs can't be cancelled, leaving one always runs one
 * of its two button listeners.
 */
package com.brivira.feijidazhan2dx;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import com.game.net.ActivityStatus;
import com.brivira.client.GameManager;

import javax.microedition.midlet.MIDlet;

final class DialogHandler extends Handler {
    DialogHandler(LeiDianHDActivity activity) {
        this.activity = activity;
    }

    /**
     * Listeners built below receive this handler and reach the activity through this field, as
     * BuyItemClickListener does for showPurchaseSuccess.
     */
    final LeiDianHDActivity activity;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Exit prompt; the positive button goes to ExitClickListener, which logs out and
                // exits the app.
                new AlertDialog.Builder(activity)
                        .setTitle("游戏提示")
                        .setMessage("确定退出游戏？")
                        .setNegativeButton("返回", new ResumeDialogListener(this))
                        .setPositiveButton("确定", new ExitClickListener(this))
                        .setCancelable(false)
                        .create().show();
                break;
            case 1:
                // Each purchase code pairs its own accept and decline classes; the price in the
                // message is charged by the accept class, so the text and the listener must change
                // together.
                new AlertDialog.Builder(activity)
                        .setTitle("提示")
                        .setMessage("您将购买【终极火力】道具，需要50金币，是否购买？")
                        .setPositiveButton("购买", new ReviveDialogListener(this))
                        .setNegativeButton("返回", new ResetFlagListener(this))
                        .setCancelable(false)
                        .create().show();
                break;
            case 2:
                // Codes 2, 10 and 11 share the same generic wording, so what is bought depends
                // only on which accept listener is attached.
                new AlertDialog.Builder(activity)
                        .setTitle("提示")
                        .setMessage("您确定购买吗？")
                        .setPositiveButton("确定", new BonusDialogListener(this))
                        .setNegativeButton("返回", new HideFlagListener(this))
                        .setCancelable(false)
                        .create().show();
                break;
            case 3:
                // 僚机援护
                new AlertDialog.Builder(activity)
                        .setTitle("提示")
                        .setMessage("您将购买【僚机援护】道具，需要20金币，是否购买？")
                        .setPositiveButton("确定", new ItemBuyDialogListener(this))
                        .setNegativeButton("返回", new ClearFlagListener(this))
                        .setCancelable(false)
                        .create().show();
                break;
            // Accepted by BuyItemClickListener, which deducts the 20 coins named in this text and
            // adds 4 energy.
            case 4:
                //能量转换
                new AlertDialog.Builder(activity)
                        .setTitle("提示")
                        .setMessage("您将购买【能量转换】道具，需要20金币，是否购买？")
                        .setPositiveButton("确定", new BuyItemClickListener(this))
                        .setNegativeButton("返回", new CancelFlagListener(this))
                        .setCancelable(false)
                        .create().show();
                break;
            // Declining goes to CancelClickListener2, which only clears GameState.dialogShowing.
            case 5:
                //能量结晶
                new AlertDialog.Builder(activity)
                        .setTitle("提示")
                        .setMessage("您将购买【能量结晶】道具，需要20金币，是否购买？")
                        .setPositiveButton("确定", new BuyReviveClickListener(this))
                        .setNegativeButton("返回", new CancelClickListener2(this))
                        .setCancelable(false)
                        .create().show();
                break;
            case 10:
                new AlertDialog.Builder(activity)
                        .setTitle("提示")
                        .setMessage("您确定购买吗？")
                        .setPositiveButton("确定", new RewardClickListener(this))
                        .setNegativeButton("返回", new CancelClickListener3(this))
                        .setCancelable(false)
                        .create().show();
                break;
            case 11:
                new AlertDialog.Builder(activity)
                        .setTitle("提示")
                        .setMessage("您确定购买吗？")
                        .setPositiveButton("确定", new BonusClickListener(this))
                        .setNegativeButton("返回", new DismissClickListener(this))
                        .setCancelable(false)
                        .create().show();
                break;
            case 12:
                //输入用户名
                final EditText editText = new EditText(activity);
                // A new EditText is made each time and given to NameInputClickListener along with
                // this handler, so each dialog's listener holds its own field.
                editText.setFocusable(true);
                new AlertDialog.Builder(activity)
                        .setTitle("请输入您的用户名")
                        .setView(editText)
                        .setPositiveButton("确定", new NameInputClickListener(this, editText))
                        .setNegativeButton("返回", new ClearFlagClickListener(this))
                        .setCancelable(false)
                        .create().show();
                break;
            case 13:
                // The cast passes a null array to the varargs execute rather than an array holding
                // one null element.
                new ActivityInitTask(activity).execute((Object[]) null);
                break;
            case 14:
                //显示排行榜
                try {
                    // Failures of showRanking are caught and printed here; code 24 makes the same
                    // call without a catch.
                    GameManager.getInstance().showRanking(MIDlet.rankingType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 15: // a request failed or the server dropped the session
                // Hides GameState.loadingPopup, which code 24 fills and shows before the ranking
                // request, so the spinner does not stay up over the network error text.
                GameState.loadingPopup.hide();
                activity.showMessage("请检查您的网络连接！");
                break;
            case 16:
                activity.showMessage("上传成功！请到首页选择争霸选项看排行！");
                break;
            case 17:
                activity.showMessage("上传失败!");
                break;
            case 18:
                // A new TwoButtonDialog is built only when none exists or the current one is not
                // showing, so repeated code 18 messages never stack a second one; its text comes
                // from ActivityStatus.getActivityContent() at that moment.
                if (LeiDianHDActivity.sceneHelper != null) {
                    if (!LeiDianHDActivity.sceneHelper.isShowing()) {
                        LeiDianHDActivity.sceneHelper = new TwoButtonDialog(activity.context, "提示", ActivityStatus.getActivityContent(),
                                "", LeiDianHDActivity.shopListener5, "取消", LeiDianHDActivity.shopListener6);
                        LeiDianHDActivity.sceneHelper.show();
                    }
                } else {
                    LeiDianHDActivity.sceneHelper = new TwoButtonDialog(activity.context, "提示", ActivityStatus.getActivityContent(),
                            "", LeiDianHDActivity.shopListener5, "取消", LeiDianHDActivity.shopListener6);
                    LeiDianHDActivity.sceneHelper.show();
                }
                break;
            case 19://个人资料
                // Codes 19 and 23 share isPaused: the dialog opens only while it is false and then
                // sets it, so another 19 or 23 posted while it is set shows nothing.
                if (!LeiDianHDActivity.isPaused) {
                    LeiDianHDActivity.isPaused = true;
                    System.out.println(GameState.deviceMac);
                    String rankIndex;
                    // A selectedLevel of -1 shows 千里之外; any other value is shown 1-based, and the
                    // + runs left to right, so 0 gives 0 + 1 = 1 and then "1".
                    if (GameState.selectedLevel == -1) {
                        rankIndex = "千里之外";
                    } else {
                        rankIndex = GameState.selectedLevel + 1 + "";
                    }
                    // An empty left text makes PersonalInfoDialog hide its left button, so only 确定
                    // and 更改 appear.
                    LeiDianHDActivity.resourceLoader = new PersonalInfoDialog(activity.context, "个人资料",
                            "用户ID:" + GameState.userId,
                            GameState.nickname,
                            "注册码:" + GameState.deviceMac,
                            "名次:" + rankIndex,
                            "积分:" + GameState.bestScore,
                            "", LeiDianHDActivity.shopListener1, "确定", LeiDianHDActivity.shopListener4, "更改", LeiDianHDActivity.shopListener8);
                    LeiDianHDActivity.resourceLoader.show();
                }
                break;
            case 20://输入的用户名过长
                activity.showMessage("您输入的用户名太长！");
                break;
            case 21://昵称修改成功
                activity.showMessage("昵称修改成功");
                break;
            case 23:
                if (!LeiDianHDActivity.isPaused) {
                    LeiDianHDActivity.isPaused = true;
                    System.out.println(GameState.deviceMac);
                    String rankIndex;//名次
                    if (GameState.selectedLevel == -1) {
                        rankIndex = "千里之外";
                    } else {
                        rankIndex = GameState.selectedLevel + 1 + "";
                    }
                    // Shows the same profile as code 19 plus regional (saveKey) and national
                    // (lastMessage) score lines, and is kept in screenManager instead of
                    // resourceLoader.
                    LeiDianHDActivity.screenManager = new MyInfoDialog(activity.context, "个人资料",
                            "用户ID:" + GameState.userId,
                            GameState.nickname,
                            "注册码:" + GameState.deviceMac,
                            "争霸赛名次:" + rankIndex,
                            "地区成绩:" + GameState.saveKey,
                            "全国成绩:" + GameState.lastMessage,
                            "", LeiDianHDActivity.shopListener2, "确定", LeiDianHDActivity.shopListener3, "更改", LeiDianHDActivity.shopListener7);
                    LeiDianHDActivity.screenManager.show();
                }
                break;
            case 24: {
                // 显示加载框后请求排行
                LoadingPopup popup = GameState.loadingPopup;
                // The ProgressDialog is made once and reused. Back can cancel it but a touch
                // outside can't, and show is skipped while it is already showing, so repeated 24s
                // don't reopen it before the ranking request.
                Context popupContext = activity.context;
                if (popup.progressDialog == null) {
                    System.out.println("showpop");
                    popup.progressDialog = new ProgressDialog(popupContext);
                    popup.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    popup.progressDialog.setIndeterminate(true);
                    popup.progressDialog.setCancelable(true);
                    popup.progressDialog.setCanceledOnTouchOutside(false);
                    popup.progressDialog.setMessage("数据加载中,请稍候.....");
                }
                if (!popup.progressDialog.isShowing()) {
                    popup.progressDialog.show();
                }
                GameManager.getInstance().showRanking(MIDlet.rankingType);
                break;
            }
            default:
                break;
        }
        // Handler's own handleMessage is empty, so this call changes nothing.
        super.handleMessage(msg);
    }
}
