package org.cocos2dx.lua.ad;

import org.cocos2dx.lua.App;
import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.LuaJavaBridge;

/**
 * What the activity asks of the ads; each closed ad is reported to Lua on the GL thread.
 */
public class AdManager {
    private static AppActivity activity;

    public static void init() {
        activity = App.getInstance().getActivity();
    }

    public static boolean isRewardAdLoaded() {
        return AdvertisementFactory.getLoaded(true) != null;
    }

    public static void showRewardVideoAd() {
        AdvertisementFactory.getLoaded(true).show(activity, true);
    }

    public static boolean isInsertAdLoaded() {
        return AdvertisementFactory.getLoaded(false) != null;
    }

    public static void showInsertAd() {
        AdvertisementFactory.getLoaded(false).show(activity, false);
    }

    /** A reward video watched to the end gives 1, closed early 0; a closed interstitial gives 1. */
    static void onAdClosed(final boolean reward, final boolean completed) {
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if (reward) {
                    LuaJavaBridge.rewardAdCallback(completed ? 1 : 0);
                } else {
                    LuaJavaBridge.insertAdCallback(1);
                }
            }
        });
    }
}
