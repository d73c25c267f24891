/*
 * Stand-in, not the real thing: the game's wrapper around China Mobile's MM SMS billing SDK, which is absent.
 * Every purchase answers unpaid through LeiDianHDActivity.handlePayResult (see BillingStandIn).
 */
package com.feiji.purchase;

import android.content.Context;

import com.feiji.BillingStandIn;

public class SmsPayManager {
	public static SmsPayManager instance;
	private final Context context;

	public SmsPayManager(Context context) {
		this.context = context;
		instance = this;
	}

	public void pay(String productId) {
		BillingStandIn.answer(context, productId);
	}
}
