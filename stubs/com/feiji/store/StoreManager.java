/*
 * Stand-in, not the real thing: the game's wrapper around China Telecom's e-store billing SDK, which is absent.
 * Every purchase answers unpaid through LeiDianHDActivity.handlePayResult (see BillingStandIn).
 */
package com.feiji.store;

import android.content.Context;

import com.feiji.BillingStandIn;

public class StoreManager {
	public static StoreManager instance;
	private final Context context;

	private StoreManager(Context context) {
		this.context = context;
	}

	public static StoreManager getInstance(Context context) {
		if (instance == null) {
			instance = new StoreManager(context);
		}
		return instance;
	}

	public void startPay(String productId) {
		BillingStandIn.answer(context, productId);
	}
}
