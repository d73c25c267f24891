/*
 * Sends charge requests on background threads and keeps a ';'-separated list of failed requests
 * under the "chargelist" setting. send bumps the shared attempts counter and starts a RetryTask.
 * That task parses the reply with parseJson and checks it with isSuccess. On success it calls
 * resendSavedCharges, which resets the counter, sends the first saved request and writes the rest
 * back. attempts is read and written from these worker threads without locking.
 */
package com.pay.cache;

import android.util.Log;

import com.brivira.feijidazhan2dx.PayManager;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChargeSender {
    /**
     * Counts sends since the last reset in resendSavedCharges; RetryTask resends only while this
     * is below 4.
     */
    public int attempts = 0;

    /**
     * attempts is bumped before the thread starts, so the RetryTask already sees this send
     * counted; the caller returns at once.
     */
    final void send(String paramString, boolean paramBoolean) {
        this.attempts += 1;
        RetryTask localRetryTask = new RetryTask(this, paramString,
                paramBoolean);
        new Thread(localRetryTask).start();
    }

    /**
     * True only when "ErrorCode" is the string "0"; a missing key makes getString throw a
     * JSONException, which is swallowed and gives false.
     */
    static boolean isSuccess(JSONObject paramJSONObject) {
        boolean bo = false;
        try {
            if (paramJSONObject.getString("ErrorCode").equals("0"))
                bo = true;
        } catch (JSONException localJSONException) {
        }
        return bo;
    }

    /**
     * Null, empty or a lone ";" gives an empty Vector, and text without ';' gives one element.
     * Example "a;b" (k=3): j=1, adds "a", i=2, no further ';' so j=3, adds "b", i=4, and the loop
     * ends with ["a","b"].
     */
    private static Vector splitCharges(String paramString) {
        Vector localVector = new Vector();
        if ((paramString != null) && (!paramString.equals(""))) {
            if (paramString.equals(";"))
                return localVector;
            int i = 0;
            int j = paramString.indexOf(';');
            if (j == -1)
                localVector.addElement(paramString);
            else {
                int k = paramString.length();
                while (i < k) {
                    localVector.addElement(paramString.substring(i, j));
                    i = j + 1;
                    // When no further ';' is found, j moves to the end so the last piece is the
                    // rest of the string.
                    j = paramString.indexOf(';', i + 1);
                    if (j == -1)
                        j = k;
                }
            }
        }
        return localVector;
    }

    /**
     * Called after each successful send, so the saved list drains one entry per success. It resets
     * attempts to give the next request a fresh retry budget, sends the first entry and stores the
     * rest rejoined with ';'. Example: "a;b;c" sends "a" and saves "b;c". The sent entry leaves
     * the list before its result is known. If it then fails every retry, RetryTask appends it
     * again at the end.
     */
    public final void resendSavedCharges() {
        this.attempts = 0;
        SettingStore localSettingStore = new SettingStore(PayManager.activity2);
        String str = localSettingStore.get("chargelist");
        if (str != null)
            if (!str.equals("")) {
                Log.v("trySendSave", "" + str);
                Vector localVector = splitCharges(str);
                String localObject = (String) localVector.elementAt(0);
                send((String) localObject, true);
                StringBuffer localStringBuffer = new StringBuffer();
                for (int i = 1; i < localVector.size(); i++) {
                    // ';' goes only between kept entries, never before the first one at index 1.
                    if (i != 1)
                        localStringBuffer.append(";");
                    localStringBuffer.append(localVector.elementAt(i));
                }
                if (localStringBuffer.toString().length() > 0)
                    localSettingStore.put("chargelist", localStringBuffer.toString());
                else
                    localSettingStore.put("chargelist", "");
            }
    }

    /**
     * New charges are sent with retryOnFail true, so once the retries run out the request is saved
     * for a later resend.
     */
    public final void submit(String paramString) {
        send(paramString, true);
    }

    /**
     * Gives null for null input or text that is not a JSON object, and RetryTask treats either as
     * a failed send.
     */
    protected final synchronized JSONObject parseJson(String paramString) {
        if (paramString == null)
            return null;
        JSONObject localJSONObject = null;
        try {
            localJSONObject = new JSONObject(paramString);
        } catch (Exception localException) {
        }
        return localJSONObject;
    }
}
