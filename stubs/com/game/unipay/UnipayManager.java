/*
 * Stand-in, not the real thing: the game's wrapper around China Unicom's billing SDK, which is absent.
 * Every purchase answers unpaid through LeiDianHDActivity.handlePayResult (see BillingStandIn).
 */
package com.game.unipay;

import android.content.Context;

import com.feiji.BillingStandIn;

public class UnipayManager {
	public static UnipayManager instance;
	private final Context context;

	public UnipayManager(Context context) {
		this.context = context;
		instance = this;
	}

	public void pay(String productId) {
		BillingStandIn.answer(context, productId);
	}
}
