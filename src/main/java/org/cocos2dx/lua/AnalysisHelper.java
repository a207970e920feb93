/*
 * Forwards game analytics (virtual currency rewards, item purchases and use, custom events,
 * mission begin, complete and fail, and player level) to TalkingData's game analytics classes.
 * Every public method first calls isProd and returns at once unless the running package name
 * equals the production id, so other builds send nothing. Each report runs inside a Runnable
 * handed to ExecutorServiceHelper, so the caller only captures its final arguments and returns
 * without waiting for the SDK.
 */
package org.cocos2dx.lua;

import com.orhanobut.logger.Logger;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAProfile;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Map;

import org.cocos2dx.lua.base.ExecutorServiceHelper;
import org.cocos2dx.lua.utils.StringUtil;

public class AnalysisHelper {

    /**
     * Compares the package name from App with the production id; a null package name would throw
     * here.
     */
    public static boolean isProd() {
        return App.getInstance().getPkgName().equals("com.pelbefen.free.bubbleshoot.blast");
    }

    /**
     * Records virtual currency granted in game, passing amount and reason through unchanged.
     */
    public static void onReward(final int amount , final String reason) {
        if (!isProd()) {
            return;
        }
        Logger.d("获得游戏内赠与金币");
        ExecutorServiceHelper.submit(new Runnable() {
            @Override
            public void run() {
                TDGAVirtualCurrency.onReward(amount, reason);
            }
        });
    }

    /**
     * The item name, count and virtual price are logged and then sent to TDGAItem as given, with
     * no checking of values.
     */
    public static void onPurchase(final String item, final int itemNumber, final int priceInVirtualCurrency) {
        if (!isProd()) {
            return;
        }
        Logger.d("onPurchase " + item + "  " + itemNumber + "  " + priceInVirtualCurrency);
        ExecutorServiceHelper.submit(new Runnable() {
            @Override
            public void run() {
                TDGAItem.onPurchase(item, itemNumber, priceInVirtualCurrency);
            }
        });
    }

    /**
     * Turns event into a map before sending it: StringUtil gets a comma pattern and a colon
     * pattern, each allowing whitespace around the separator.
     */
    public static void onEvent(final String name, final String event) {
        if (!isProd()) {
            return;
        }
        ExecutorServiceHelper.submit(new Runnable() {
            @Override
            public void run() {
                // Any exception from parsing, logging or sending is caught and dropped, so a
                // malformed event string ends the task without a report.
                try {
                    Map<String, Object> stringStringMap = StringUtil.toStrStrMap(event, "\\s*,\\s*", "\\s*:\\s*");
                    for (Map.Entry<String, Object> e : stringStringMap.entrySet()) {
                        Logger.d(e.getKey() + "  :  " + e.getValue());
                    }
                    TalkingDataGA.onEvent(name, stringStringMap);
                } catch (Exception e) {

                }
            }
        });
    }


    /**
     * Starts a mission by id; the later onCompleted or onFailed report must use the same missionId
     * string.
     */
    public static void onBegin(final String missionId) {
        if (!isProd()) {
            return;
        }
        ExecutorServiceHelper.submit(new Runnable() {
            @Override
            public void run() {
                Logger.d("onBegin " + missionId);
                TDGAMission.onBegin(missionId);
            }
        });
    }

    public static void onCompleted(final String missionId) {
        if (!isProd()) {
            return;
        }
        ExecutorServiceHelper.submit(new Runnable() {
            @Override
            public void run() {
                Logger.d("onCompleted " + missionId);
                TDGAMission.onCompleted(missionId);
            }
        });
    }

    public static void onFailed(final String missionId, final String reason) {
        if (!isProd()) {
            return;
        }
        ExecutorServiceHelper.submit(new Runnable() {
            @Override
            public void run() {
                Logger.d("onFailed " + missionId + "  " + reason);
                TDGAMission.onFailed(missionId, reason);
            }
        });
    }



    /**
     * The level is set on the profile fetched with the application context and is not kept in this
     * class.
     */
    public static void levelUp(final int level) {
        if (!isProd()) {
            return;
        }
        ExecutorServiceHelper.submit(new Runnable() {
            @Override
            public void run() {
                Logger.d("玩家升级了 " + level);
                TDGAProfile.getTDGProfile(App.getInstance().getApplicationContext()).setLevel(level);
            }
        });
    }

    public static void onUse(final String item, final int itemNum) {
        if (!isProd()) {
            return;
        }
        ExecutorServiceHelper.submit(new Runnable() {
            @Override
            public void run() {
                Logger.d("玩家使用了 " + item);
                TDGAItem.onUse(item, itemNum);
            }
        });
    }



}
