/*
 * Stand-in, not the real thing: the answer shared by the stand-ins of the carrier billing SDK
 * wrappers (SmsPayManager, CmccPayManager, UnipayManager, PayHelper, StoreManager). No SDK and no
 * money are here: every purchase answers unpaid, shown as the SDK would show it, and goes back
 * through the game's own result path, LeiDianHDActivity.handlePayResult, with a failure code.
 * Only a test's own call to setNextAnswerForTest may give one purchase another answer.
 */
package com.feiji;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.brivira.feijidazhan2dx.LeiDianHDActivity;

public final class BillingStandIn {
	/** handlePayResult counts every code but 0 and -3 as failed or cancelled. */
	public static final int UNPAID = 1;
	private static int nextAnswer = UNPAID;

	private BillingStandIn() {
	}

	/** For tests only: the answer the next purchase gets; the one after it is unpaid again. */
	public static void setNextAnswerForTest(int code) {
		nextAnswer = code;
	}

	public static void answer(final Context context, final String productId) {
		final int code = nextAnswer;
		nextAnswer = UNPAID;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (code != 0 && code != -3) {
					Toast.makeText(context, "支付未完成：" + productId, Toast.LENGTH_SHORT).show();
				}
				LeiDianHDActivity.handlePayResult(productId, code);
			}
		});
	}
}
