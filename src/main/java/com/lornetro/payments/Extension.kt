/*
 * Top-level helpers that buy, check or consume the one "sku_unlock" product through the shared
 * processor, which must be initialised first.
 */
package com.lornetro.payments

import android.app.Activity

fun cancelPurchase() {
    PaymentSingleton.getInstance()
        .consumePurchase("sku_unlock")
}

fun isAlreadyPurchased() : Boolean {
    return PaymentSingleton.getInstance().isPurchased("sku_unlock")
}

fun subscription(activity: Activity) {
    PaymentSingleton.getInstance().
        purchase(activity, "sku_unlock")
}
