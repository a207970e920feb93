package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

/** Part of a replacement for TalkingData's analytics SDK (not served): logs each call and its values. */
public class TDGAProfile {
    private static final TDGAProfile PROFILE = new TDGAProfile();

    /** The one player profile. */
    public static TDGAProfile getTDGProfile(Context context) {
        return PROFILE;
    }

    public void setLevel(int level) {
        Log.i("TDGAProfile", "setLevel " + level);
    }
}
