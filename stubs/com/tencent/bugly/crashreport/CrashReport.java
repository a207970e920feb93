package com.tencent.bugly.crashreport;

import android.util.Log;

/**
 * Stand-in for the Bugly crash-report service, which would upload to its vendor's servers: it
 * records the message of each caught exception posted to it.
 */
public class CrashReport {

    public static void postCatchedException(Throwable throwable) {
        Log.i("CrashReport", "postCatchedException " + throwable.getMessage());
    }
}
