/*
 * Background start-up work for PaymentManager, run by PaymentManager.init on its own thread. It
 * first records the operator type. With a network, it asks the pay server for channel groups and a
 * payment order, and publishes the matching SDK name for each operator to PayManager. Without a
 * network, it falls back to the locally read buy-method text. Finally it records whether the SIM
 * is ready and, for operator type 3, creates the store handler. All results go into the shared
 * manager's fields or into static fields.
 */
package com.pay.core;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.pay.cache.NetworkHelper;
import com.feiji.pay.PayHelper;
import com.brivira.feijidazhan2dx.BuyMethodReader;
import com.brivira.feijidazhan2dx.GameState;
import com.brivira.feijidazhan2dx.LogActivity;
import com.brivira.feijidazhan2dx.PayManager;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

final class PaymentInitTask implements Runnable {
    /**
     * The PaymentManager whose package-private fields this task fills.
     */
    final PaymentManager manager;

    PaymentInitTask(PaymentManager paramPaymentManager) {
        this.manager = paramPaymentManager;
    }

    public final void run() {
        // Set first because the later SDK checks and the handler creation both read it.
        this.manager.operatorType = NetworkHelper
                .detectOperatorType(this.manager.midlet);

        if (NetworkHelper.isNetworkAvailable(this.manager.midlet)) {

            HttpClient httpclient1 = new DefaultHttpClient();
            try {

                // Connect and socket timeouts are both 10 s, so a stalled server fails after about
                // ten seconds per phase instead of blocking the thread.
                httpclient1.getParams().setParameter(
                        "http.connection.timeout", 10000);
                httpclient1.getParams().setParameter("http.socket.timeout",
                        10000);

                // The query carries the app id, the comma-separated supported channels and the
                // game key; the reply must be JSON with "group" and "smspayorder" arrays.
                HttpGet httpGet1 = new HttpGet(
                        this.manager.serverUrl + "?appid="
                                + this.manager.appId + "&support="
                                + this.manager.supportedChannels + "&gameid="

                                + LogActivity.appKey);
                HttpResponse response1 = httpclient1.execute(httpGet1);
                HttpEntity resEntity1 = response1.getEntity();
                if (resEntity1 != null) {
                    String resp1 = EntityUtils.toString(resEntity1);

                    try {
                        // A parse error or a missing array is caught below; if "group" parses but
                        // "smspayorder" fails, groups is already replaced while smsPayOrder keeps
                        // its old value.
                        JSONObject jsonO = new JSONObject(resp1);
                        JSONArray arr1 = jsonO.getJSONArray("group");
                        int len1 = arr1.length();
                        // Rebuilt at the reply's length, so an empty JSON array gives a
                        // zero-length array.
                        this.manager.groups = new String[len1];
                        for (int i = 0; i < len1; i++) {
                            String tmp = arr1.getString(i);
                            this.manager.groups[i] = tmp;

                        }

                        JSONArray arr11 = jsonO.getJSONArray("smspayorder");
                        int len11 = arr11.length();
                        this.manager.smsPayOrder = new String[len11];
                        // Each entry is checked against three name sets, one per operator. A later
                        // match overwrites the name an earlier entry set for the same operator, so
                        // the last match in the order wins.
                        for (int i = 0; i < len11; i++) {
                            String tmp = arr11.getString(i);
                            this.manager.smsPayOrder[i] = tmp;

                            if (this.manager.smsPayOrder[i].equals("unicomwosdk") || this.manager.smsPayOrder[i].equals("unicom")
                                    || this.manager.smsPayOrder[i].equals("woGamesdk")) {
                                PayManager.unicomSdkName = this.manager.smsPayOrder[i];
                                if (this.manager.smsPayOrder[i].equals("woGamesdk")) {
                                    // This entry also switches GameState's built-in feature off
                                    // and hides it.
                                    GameState.builtInFeatureOn = false;
                                    GameState.builtInFeatureShown = false;
                                }

                            }


                            if (this.manager.smsPayOrder[i].equals("i189sdk") || this.manager.smsPayOrder[i].equals("ctpay") || this.manager.smsPayOrder[i].equals("ctestoresdk")) {
                                PayManager.telecomSdkName = this.manager.smsPayOrder[i];

                                // Here the feature is turned off only when the operator type is 3.
                                if (this.manager.smsPayOrder[i].equals("ctestoresdk") && this.manager.operatorType == 3) {
                                    GameState.builtInFeatureOn = false;
                                    GameState.builtInFeatureShown = false;
                                }
                            }

                            if (this.manager.smsPayOrder[i].equals("mmsdk") || this.manager.smsPayOrder[i].equals("cmcc2sdk")) {
                                PayManager.mobileSdkName = this.manager.smsPayOrder[i];

                            }
                            // Runs after every entry, so names chosen before a later entry throws
                            // are already saved.
                            PayManager.saveSdkNames();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception pce) {
                pce.printStackTrace();
            } finally {
                // Closes the client's connections on success and on failure alike.
                httpclient1.getConnectionManager().shutdown();
            }
        } else {

            try {
                // operator is normally read in getInstance and is read again here only if still
                // null. A null result makes equals throw, which is caught and printed. Values
                // other than the two checked leave mobileSdkName unchanged.
                if (PaymentManager.operator == null) {
                    BuyMethodReader p = new BuyMethodReader();
                    PaymentManager.operator = p.readBuyMethodText(this.manager.midlet);
                }

                if (PaymentManager.operator.equals("mm")) {
                    PayManager.mobileSdkName = "mmsdk";
                } else if (PaymentManager.operator.equals("cmcc2")) {
                    PayManager.mobileSdkName = "cmcc2sdk";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        TelephonyManager tm = (TelephonyManager) this.manager.midlet.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = tm.getSimState();
        // Only SIM_STATE_READY counts; absent, locked or unknown SIM states all give false.
        if (simState == TelephonyManager.SIM_STATE_READY) {
            this.manager.simReady = true;
        } else {
            this.manager.simReady = false;
        }


        // Types 1 and 2 create nothing here; only type 3 builds the store handler.
        if (this.manager.operatorType == 1) {

        } else if (this.manager.operatorType == 2) {

        } else if (this.manager.operatorType == 3) {
            this.manager.storeHandler = new PayHelper(this.manager.midlet);
        }
    }
}
