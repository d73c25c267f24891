/*
 * Runs one send of a charge for ChargeSender and decides the next step. A success reply starts the
 * saved-list resend. Otherwise the request is sent again until the sender's attempts reach 4.
 * After that, if retryOnFail is set, the request is appended to the saved "chargelist".
 */
package com.pay.cache;

import com.brivira.feijidazhan2dx.PayManager;

import org.json.JSONObject;

 final class RetryTask implements Runnable {
    final ChargeSender sender;
    final String charge;
    /**
     * Decides whether the request is saved after the last retry; each resend receives it
     * unchanged.
     */
    final boolean retryOnFail;

     RetryTask(ChargeSender paramChargeSender, String paramString, boolean paramBoolean) {
        this.sender = paramChargeSender;
        this.charge = paramString;
        this.retryOnFail = paramBoolean;
    }

    public final void run() {
        HttpFetcher localHttpFetcher = new HttpFetcher(this.charge);
        String str = localHttpFetcher.fetch();
        JSONObject localJSONObject = this.sender.parseJson(str);
        if ((localJSONObject != null)
                && ChargeSender.isSuccess(localJSONObject)) {
            this.sender.resendSavedCharges();
            return;
        }
        // Each resend starts a new thread and adds one to attempts.
        if (this.sender.attempts < 4)
            this.sender
                    .send(this.charge, this.retryOnFail);
        else if (this.retryOnFail) {
            // out of retries: append the request to the saved list
            SettingStore localSettingStore = new SettingStore(PayManager.activity2);
            // Joined with ';' so splitCharges can split the list back; a missing or empty list
            // takes the request alone.
            String saved = localSettingStore.get("chargelist");
            localSettingStore.put("chargelist",
                    (saved != null && !saved.equals("")) ? saved + ";" + this.charge : this.charge);
        }
    }

}
