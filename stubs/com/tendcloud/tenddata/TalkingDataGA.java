package com.tendcloud.tenddata;

import android.util.Log;

import java.util.Map;

/** Part of a replacement for TalkingData's analytics SDK (not served): logs each call and its values. */
public class TalkingDataGA {

    public static void onEvent(String eventId, Map<String, Object> eventData) {
        Log.i("TalkingDataGA", "onEvent " + eventId + " " + eventData);
    }
}
