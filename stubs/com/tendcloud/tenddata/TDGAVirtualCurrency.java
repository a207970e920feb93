package com.tendcloud.tenddata;

import android.util.Log;

/** Part of a replacement for TalkingData's analytics SDK (not served): logs each call and its values. */
public class TDGAVirtualCurrency {

    public static void onReward(double amount, String reason) {
        Log.i("TDGAVirtualCurrency", "onReward " + amount + " " + reason);
    }
}
