/*
 * Process-wide payment entry point held in a static singleton. getInstance creates it once and
 * reads the buy-method text into operator. init then runs PaymentInitTask on a new thread to fill
 * operatorType, simReady, groups, smsPayOrder and storeHandler. setupChannel separately detects
 * the operator type and SIM state on the caller's thread and creates the handlers for that type.
 */
package com.pay.core;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.pay.cache.NetworkHelper;
import com.game.cmpay.CmccPayManager;
import com.feiji.pay.PayHelper;
import com.feiji.purchase.SmsPayManager;
import com.feiji.store.StoreManager;
import com.game.unipay.UnipayManager;
import com.brivira.feijidazhan2dx.BuyMethodReader;

import javax.microedition.midlet.MIDlet;

public final class PaymentManager {
    /**
     * Set by the first getInstance call and returned by every later one.
     */
    public static PaymentManager instance;
    public static String channelSms = "smspay";
    public static String channelUnion = "unionpay";
    public static String channelAlipay = "alipay";
    PaymentCallback listener;
    PayResultListener callback;
    MIDlet midlet;
    int operatorType = 0;
    boolean simReady = true;

    /**
     * Filled in getInstance and, if still null, in PaymentInitTask's no-network branch.
     */
    public static String operator = null;

    private int initState = 1;

    private int errorCount = 0;
    String appId = "1";
    private int lastError = 0;
    public String defaultChannel = PaymentManager.channelSms;
    private UnipayManager unicomHandler;
    private SmsPayManager telecomHandler;
    PayHelper storeHandler;
    /**
     * The base address goes through ServerAddress.url, and PaymentInitTask appends its query
     * string to the result.
     */
    String serverUrl = com.brivira.client.ServerAddress.url("http://203.0.113.10:1286/GameServer/androidpay/payInfo.jsp");
    /**
     * Gives "smspay,unionpay,alipay", which is sent as the support parameter.
     */
    String supportedChannels = PaymentManager.channelSms + ","
            + PaymentManager.channelUnion + "," + PaymentManager.channelAlipay;
    public String[] groups;

    public String[] smsPayOrder;//计费顺序

    private PaymentManager() {

    }

    /**
     * The arguments are used only on the first call. Later calls return the same instance and
     * ignore them, including a different appID.
     */
    public static PaymentManager getInstance(MIDlet midlet,
                                             PaymentCallback listener, PayResultListener callback,
                                             String appID)

    {
        if (instance == null) {
            instance = new PaymentManager();


            instance.midlet = midlet;

            instance.listener = listener;
            instance.callback = callback;
            instance.appId = appID;

            BuyMethodReader p = new BuyMethodReader();
            operator = p.readBuyMethodText(midlet);


        }

        return instance;
    }

    public final void init() {
        new Thread(new PaymentInitTask(this)).start();
    }

    /**
     * Detects the type again on every call instead of returning the cached operatorType.
     */
    public final int getOperatorType() {
        return NetworkHelper.detectOperatorType(this.midlet);
    }

    /**
     * Repeats the operator and SIM detection that PaymentInitTask also does, then builds new
     * handler objects for the detected type on every call. A type other than 1, 2 or 3 builds
     * none.
     */
    public final void setupChannel() {
        operatorType = NetworkHelper.detectOperatorType(this.midlet);
        TelephonyManager tm =

                (TelephonyManager) midlet.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = tm.getSimState();
        if (simState == TelephonyManager.SIM_STATE_READY) {
            simReady = true;
        } else {
            simReady = false;
        }
        if (operatorType == 1) {
            new CmccPayManager(midlet);
            telecomHandler = new SmsPayManager(midlet);

        } else if (operatorType == 2) {

            unicomHandler = new UnipayManager(midlet);

        } else if (operatorType == 3) {

            StoreManager.getInstance(midlet);
        }
    }

}
