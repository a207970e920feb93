package com.tendcloud.tenddata;

import android.util.Log;

/** Part of a replacement for TalkingData's analytics SDK (not served): logs each call and its values. */
public class TDGAItem {

    public static void onPurchase(String item, int itemNumber, double priceInVirtualCurrency) {
        Log.i("TDGAItem", "onPurchase " + item + " " + itemNumber + " " + priceInVirtualCurrency);
    }

    public static void onUse(String item, int itemNumber) {
        Log.i("TDGAItem", "onUse " + item + " " + itemNumber);
    }
}
