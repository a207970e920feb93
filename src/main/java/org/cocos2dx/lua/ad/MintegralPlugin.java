/*
 * Adapts the Mintegral SDK calls to the plugin contract, with one handler for reward video and one
 * for interstitial. init starts the SDK and loads both handlers. show picks the handler from the
 * flag; when that ad closes, the same handler loads again before the result goes to AdManager.
 */
package org.cocos2dx.lua.ad;

import android.app.Activity;

import com.mbridge.msdk.MBAdHandler;

import org.cocos2dx.lua.App;

/**
 * Wraps the Mintegral SDK: one reward video and one interstitial, the next loaded once one is
 * shown.
 */
public class MintegralPlugin implements AdvertisementFactory.Plugin {
    static final MintegralPlugin INSTANCE = new MintegralPlugin();

    /**
     * Each handler lives as long as the plugin and is reused for every load and show of its kind.
     */
    private final MBAdHandler rewardVideo = new MBAdHandler("mintegral_reward_video");
    private final MBAdHandler interstitial = new MBAdHandler("mintegral_interstitial");

    public static void init() {
        MBAdHandler.init(App.getInstance());
        INSTANCE.rewardVideo.load();
        INSTANCE.interstitial.load();
    }

    @Override
    public boolean isLoaded(boolean reward) {
        return (reward ? rewardVideo : interstitial).isReady();
    }

    @Override
    public void show(Activity activity, final boolean reward) {
        final MBAdHandler handler = reward ? rewardVideo : interstitial;
        handler.show(activity, new MBAdHandler.Listener() {
            @Override
            public void onClose(boolean completed) {
                // The handler captured at show time is the one reloaded, so each kind refills
                // itself.
                handler.load();
                AdManager.onAdClosed(reward, completed);
            }
        });
    }
}
