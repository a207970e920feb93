package com.android.billingclient;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Google Play billing service (not rebuilt here), with only what AppActivity
 * calls. It answers unpaid; only a test's own call to setPaysForTest makes it pay.
 */
public class PlayStore {
    private static boolean pays;

    public interface Listener {
        void onResult(String sku, boolean paid);
    }

    public static void setPaysForTest(boolean paysForTest) {
        pays = paysForTest;
    }

    public void buy(Activity activity, String sku, Listener listener) {
        Log.i("PlayStore", "buy " + sku + (pays ? " paid" : " not paid"));
        listener.onResult(sku, pays);
    }
}
