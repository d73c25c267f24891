/*
 * Stand-in, not the real thing: the game's wrapper around China Telecom's billing SDK, which is absent.
 * Every purchase answers unpaid through LeiDianHDActivity.handlePayResult (see BillingStandIn).
 */
package com.feiji.pay;

import android.content.Context;

import com.feiji.BillingStandIn;

public class PayHelper {
	public static PayHelper instance;
	private final Context context;

	public PayHelper(Context context) {
		this.context = context;
		instance = this;
	}

	public void pay(String productId) {
		BillingStandIn.answer(context, productId);
	}
}
