/*
 * Shared billing and ad constants plus a static purchase flag.
 */
package com.lornetro.ads;

public class ConstantsAds {
    public static boolean isAdsPurchased;

    public static final String product_id = "sku_unlock";
    public static final String billing_key = "YOUR_BILLING_PUBLIC_KEY";


}
