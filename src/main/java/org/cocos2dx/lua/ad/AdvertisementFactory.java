package org.cocos2dx.lua.ad;

import android.app.Activity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Holds the ad networks the game uses, in the order they are asked for an ad.
 */
public class AdvertisementFactory {

    interface Plugin {
        boolean isLoaded(boolean reward);

        /** Shows the loaded ad; its end reaches AdManager.onAdClosed. */
        void show(Activity activity, boolean reward);
    }

    private static List<Plugin> plugins = Collections.emptyList();

    public static void init() {
        plugins = Arrays.<Plugin>asList(AdMobPlugin.INSTANCE, MintegralPlugin.INSTANCE);
    }

    /** The first plugin that has a reward video (or an interstitial) loaded, or null. */
    static Plugin getLoaded(boolean reward) {
        for (Plugin plugin : plugins) {
            if (plugin.isLoaded(reward)) {
                return plugin;
            }
        }
        return null;
    }
}
