/*
 * Stand-in, not the real thing: the game's wrapper around China Mobile's game billing SDK, which is absent.
 * Every purchase answers unpaid through LeiDianHDActivity.handlePayResult (see BillingStandIn).
 */
package com.game.cmpay;

import android.content.Context;

import com.feiji.BillingStandIn;

public class CmccPayManager {
	public static CmccPayManager instance;
	private final Context context;

	public CmccPayManager(Context context) {
		this.context = context;
		instance = this;
	}

	public void pay(String productId) {
		BillingStandIn.answer(context, productId);
	}
}
