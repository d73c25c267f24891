/*
 * Marker interface with no methods; PaymentManager keeps an instance of it as its listener.
 */
package com.pay.core;

public abstract interface PaymentCallback {

}
