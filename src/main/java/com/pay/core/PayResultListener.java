package com.pay.core;

/**
 * Told how a pay request ended: the server request, the SMS order and the purchase itself.
 * PaymentManager keeps it as its callback; PayManager implements it.
 */
public interface PayResultListener {
	void onRequestFinished(int code, String message, Object data);

	void onSmsOrderFinished(int code, String orderId, String message, Object data);

	void onPurchaseFinished(int code, String orderId, String message, Object data);
}
