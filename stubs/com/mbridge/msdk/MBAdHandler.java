package com.mbridge.msdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the Mintegral ad SDK (an ad service, not rebuilt here), with only what
 * MintegralPlugin calls: one handler per ad unit, which loads at once; a shown ad plays to the end
 * and closes on the next turn of the main looper.
 */
public class MBAdHandler {
    private static final String TAG = "MBAdHandler";
    private final String unitId;
    private boolean ready;

    public interface Listener {
        void onClose(boolean completed);
    }

    public static void init(Context context) {
        Log.i(TAG, "init " + context.getPackageName());
    }

    public MBAdHandler(String unitId) {
        this.unitId = unitId;
    }

    public void load() {
        ready = true;
        Log.i(TAG, "loaded " + unitId);
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, final Listener listener) {
        ready = false;
        Log.i(TAG, "show " + unitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onClose(true);
            }
        });
    }
}
