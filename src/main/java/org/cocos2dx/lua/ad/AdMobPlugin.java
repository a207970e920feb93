/*
 * Adapts the AdMob SDK calls to the plugin contract, naming one reward unit and one interstitial
 * unit. init must run before isLoaded can ever be true. show picks the unit from the flag; when
 * that ad closes, the same unit is loaded again before the result goes to AdManager.
 */
package org.cocos2dx.lua.ad;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

import org.cocos2dx.lua.App;

/**
 * Wraps the AdMob SDK: one reward video and one interstitial, the next loaded once one is shown.
 */
public class AdMobPlugin implements AdvertisementFactory.Plugin {
    /**
     * The single instance that AdvertisementFactory.init puts first in its list.
     */
    static final AdMobPlugin INSTANCE = new AdMobPlugin();

    private static final String REWARD_UNIT = "admob_reward_video";
    private static final String INSERT_UNIT = "admob_interstitial";

    public static void init() {
        MobileAds.initialize(App.getInstance());
        MobileAds.load(REWARD_UNIT);
        MobileAds.load(INSERT_UNIT);
    }

    @Override
    public boolean isLoaded(boolean reward) {
        return MobileAds.isLoaded(reward ? REWARD_UNIT : INSERT_UNIT);
    }

    @Override
    public void show(Activity activity, final boolean reward) {
        MobileAds.show(activity, reward ? REWARD_UNIT : INSERT_UNIT, new MobileAds.Listener() {
            @Override
            public void onAdClosed(String adUnitId, boolean watchedToEnd) {
                // Reloading before reporting lets Lua's next "is loaded" check find a fresh ad.
                MobileAds.load(adUnitId);
                AdManager.onAdClosed(reward, watchedToEnd);
            }
        });
    }
}
