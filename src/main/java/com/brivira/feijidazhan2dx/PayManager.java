/*
 * Connects the game to a payment library and to per-operator purchase singletons. getInstance
 * builds the single instance on its first call and resolves the app id. It then creates the
 * PaymentManager with this object as both callbacks and stores the operator type in payState. pay
 * allows one request per 3 seconds and routes each code by the detected operator and the
 * configured SDK name fields. Whenever no purchase starts, pay clears GameState.busy itself.
 */
package com.brivira.feijidazhan2dx;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.pay.cache.NetworkHelper;
import com.pay.core.PayResultListener;
import com.pay.core.PaymentCallback;
import com.pay.core.PaymentManager;
import com.game.cmpay.CmccPayManager;
import com.feiji.purchase.SmsPayManager;
import com.feiji.store.StoreManager;
import com.feiji.pay.PayHelper;
import com.game.unipay.UnipayManager;

import javax.microedition.midlet.MIDlet;

public final class PayManager implements PayResultListener, PaymentCallback {
	public static PayManager instance;
	Activity activity;
	PaymentManager payHelper;
	public int payState;
	String payTitle;
	String paySuccessMessage;
	String payFailMessage;
	String payCancelMessage;
	public String orderId;
	Handler handler;
	String payUrl;
	public static LeiDianHDActivity activity2;
	public static String appId;
	public static SharedPreferences preferences;
	public static String cachedAppId;
	public static String unicomSdkName;
	public static String telecomSdkName;
	public static String mobileSdkName;
	public static String channelId;
	/**
	 * Time of the last accepted pay call; it starts at 0, so the first call always passes.
	 */
	public static long lastPayTime;
	public static String payEnabled;

	static {
		PayManager.appId = "";
		PayManager.unicomSdkName = "unicomwosdk";
		PayManager.telecomSdkName = "i189sdk";
		PayManager.mobileSdkName = "mmsdk";
		PayManager.channelId = "";
		PayManager.payEnabled = "no";
	}

	private PayManager() {
		this.payState = 0;
		this.payTitle = "支付";
		this.paySuccessMessage = "购买成功！";
		this.payFailMessage = "购买失败！";
		this.payCancelMessage = "购买取消！";
		this.orderId = "";
		// The Handler binds to the Looper of the constructing thread, so getInstance has to run on
		// a thread that has one, such as the main thread.
		this.handler = new Handler();
		this.payUrl = com.brivira.client.ServerAddress.url("http://203.0.113.10:80/androidpay/addjh.jsp");
	}

	/**
	 * The arguments are used only on the first call; later calls return the existing instance.
	 * midlet must be a LeiDianHDActivity, or the cast throws ClassCastException.
	 */
	public static PayManager getInstance(final Activity activity,
			final MIDlet midlet) {
		if (PayManager.instance == null) {
			PayManager.instance = new PayManager();
			PayManager.instance.activity = activity;
			PayManager.activity2 = (LeiDianHDActivity) midlet;
			PayManager.preferences = activity.getSharedPreferences("datenew",
					0);
			try {
				PayManager.appId = midlet.getResources().getString(
						R.string.appID);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			if (PayManager.preferences != null) {
				PayManager.cachedAppId = PayManager.preferences.getString(
						"payxo", "");
			}
			// A stored app id takes precedence over the resource value
			if (!PayManager.cachedAppId.equals("")) {
				PayManager.appId = PayManager.cachedAppId;
			} else {
				// On the first run the resource id is written under payxo, so later launches read
				// it back even if the resource value changes.
				final SharedPreferences.Editor edit = PayManager.preferences
						.edit();
				if (PayManager.preferences != null) {
					edit.putString("payxo", PayManager.appId);
					edit.commit();
				}
			}
			final String appId = PayManager.appId;
			new DeviceInfo();
			Log.v("",
					"api" + appId + ",i." + DeviceInfo.getInfo(midlet));
			PayManager.instance.payHelper = PaymentManager.getInstance(midlet,
					(PaymentCallback) PayManager.instance,
					(PayResultListener) PayManager.instance, PayManager.appId);
			PayManager.instance.payHelper.setupChannel();
			PayManager.instance.payHelper.init();
			PayManager.instance.payState = PayManager.instance.payHelper
					.getOperatorType();
		}
		return PayManager.instance;
	}

	public final void onRequestFinished(final int n, final String s,
			final Object o) {
	}

	public final void onSmsOrderFinished(final int n, final String s,
			final String s2, final Object o) {
	}

	public final void onPurchaseFinished(final int n, final String s,
			final String s2, final Object o) {
	}

	/**
	 * Writes the three SDK name fields to preferences under fixed keys; preferences must already
	 * be set by getInstance.
	 */
	public static void saveSdkNames() {
		final SharedPreferences.Editor edit = PayManager.preferences.edit();
		if (PayManager.preferences != null) {
			edit.putString("cmccpay", PayManager.mobileSdkName);
			edit.putString("ctpay", PayManager.telecomSdkName);
			edit.putString("unipay", PayManager.unicomSdkName);
			edit.commit();
		}
	}

	// Routes the payment to the SDK matching the SIM operator
	public static void pay(final String s) {
		Log.v("", "" + PayManager.appId);
		// Example: after a call accepted at 1000 ms, a call at 3500 ms is rejected. A rejection
		// leaves lastPayTime unchanged, so the window runs from the last accepted call.
		if (System.currentTimeMillis() - PayManager.lastPayTime >= 3000L) {
			PayManager.lastPayTime = System.currentTimeMillis();
			// Operator 1 chooses between two purchase managers by mobileSdkName, operator 2 has
			// one, and operator 3 chooses by telecomSdkName. The operator is detected again for
			// each comparison.
			if (NetworkHelper.detectOperatorType(PayManager.activity2) == 1) {
				if (PayManager.mobileSdkName.equals("mmsdk")) {
					SmsPayManager.instance.pay(s);
				} else {
					CmccPayManager.instance.pay(s);
				}
			} else if (NetworkHelper.detectOperatorType(PayManager.activity2) == 2) {
				UnipayManager.instance.pay(s);
			} else if (NetworkHelper.detectOperatorType(PayManager.activity2) == 3) {
				if (PayManager.telecomSdkName.equals("i189sdk")) {
					PayHelper.instance.pay(s);
				} else if (PayManager.telecomSdkName.equals("ctestoresdk")) {
					StoreManager.instance.startPay(s);
				} else {
					// With an unrecognised telecom SDK name, no purchase starts and no message is
					// shown; only the busy flag is cleared.
					GameState.busy = false;
				}
			} else {
				// no purchase starts, so no result comes back to clear the screens' wait
				GameState.busy = false;
				Toast.makeText(PayManager.activity2, "SIM无效", 1).show();
			}
		} else {
			GameState.busy = false;
			Toast.makeText(PayManager.activity2, "您好，您的支付过于频繁，请3秒后再试。",
					1).show();
		}
	}
}
