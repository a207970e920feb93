package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the AdMob ad SDK (an ad service, not rebuilt here), with only what AdMobPlugin
 * calls: an ad unit loads at once, and a shown ad plays to the end and closes on the next turn of
 * the main looper.
 */
public class MobileAds {
    private static final String TAG = "MobileAds";
    private static final Set<String> loaded = new HashSet<>();

    public interface Listener {
        void onAdClosed(String adUnitId, boolean watchedToEnd);
    }

    public static void initialize(Context context) {
        Log.i(TAG, "initialize " + context.getPackageName());
    }

    public static void load(String adUnitId) {
        loaded.add(adUnitId);
        Log.i(TAG, "loaded " + adUnitId);
    }

    public static boolean isLoaded(String adUnitId) {
        return loaded.contains(adUnitId);
    }

    public static void show(Activity activity, final String adUnitId, final Listener listener) {
        loaded.remove(adUnitId);
        Log.i(TAG, "show " + adUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdClosed(adUnitId, true);
            }
        });
    }
}
