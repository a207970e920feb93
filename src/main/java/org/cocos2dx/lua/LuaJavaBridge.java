/*
 * Static entry points that Lua calls through Cocos2dxLuaJavaBridge for purchases, reward and
 * interstitial ads, device info, crash reports and a few platform actions. Lua passes an int
 * handle for its callback, which is completed by calling it with a string and releasing it, or
 * released without a call on failure. Flows that wait on the activity park the handle in
 * purchaseFunc, rewardAdFunc or insertAdFunc; purchaseCallback, rewardAdCallback and
 * insertAdCallback later complete it and reset the field to 0. Outside the production package,
 * purchases and reward ads are answered locally instead of going to the store or the ad SDK.
 */
package org.cocos2dx.lua;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.ad.AdManager;
import org.cocos2dx.lua.ad.AdMobPlugin;
import org.cocos2dx.lua.ad.AdvertisementFactory;
import org.cocos2dx.lua.ad.MintegralPlugin;
import org.cocos2dx.lua.base.ExecutorServiceHelper;
import org.cocos2dx.lua.charge.ChargeItem;

public class LuaJavaBridge {
    /**
     * Store items keyed by the integer index that Lua passes to launchPurchase and buyDiamond;
     * each key equals the first ChargeItem argument. buySuperSale reads getIndex from a matching
     * item and comes back here through buyDiamond.
     */
    public static Map<Integer, ChargeItem> skuMap = new HashMap<>();

    /**
     * The same skus as skuMap, in key order from 1 to 16, as a plain array.
     */
    public static String[] inappSkus = null;

    static {
        skuMap.put(1, new ChargeItem(1, "bubble_9_1usd", "10 diamonds", 10, 0.99));
        skuMap.put(2, new ChargeItem(2, "bubble_9_3usd", "32 diamonds", 32, 2.99));
        skuMap.put(3, new ChargeItem(3, "bubble_9_5usd", "68 diamonds", 68, 4.99));
        skuMap.put(4, new ChargeItem(4, "bubble_9_10usd", "120 diamonds", 120, 9.99));
        skuMap.put(5, new ChargeItem(5, "bubble_9_20usd", "250 diamonds", 250, 19.99));
        skuMap.put(6, new ChargeItem(6, "bubble_9_50usd", "650 diamonds", 650, 49.99));
        skuMap.put(7, new ChargeItem(7, "bubble_9_noads", "no ads", 0, 1.99));
        skuMap.put(8, new ChargeItem(8, "com.pelbefen.free.bubbleshoot.blast.supersale1", "super sale", 0, 0.99));
        skuMap.put(9, new ChargeItem(9, "com.pelbefen.free.bubbleshoot.blast.supersale2", "super sale", 0, 1.99));
        skuMap.put(10, new ChargeItem(10, "com.pelbefen.free.bubbleshoot.blast.supersale3", "super sale", 0, 2.99));
        skuMap.put(11, new ChargeItem(11, "com.pelbefen.free.bubbleshoot.blast.supersale4", "super sale", 0, 3.99));
        skuMap.put(12, new ChargeItem(12, "com.pelbefen.free.bubbleshoot.blast.supersale5", "super sale", 0, 4.99));
        skuMap.put(13, new ChargeItem(13, "com.pelbefen.free.bubbleshoot.blast.supersale6", "super sale", 0, 5.99));
        skuMap.put(14, new ChargeItem(14, "com.pelbefen.free.bubbleshoot.blast.supersale7", "super sale", 0, 6.99));
        skuMap.put(15, new ChargeItem(15, "com.pelbefen.free.bubbleshoot.blast.supersale9", "super sale", 0, 8.99));
        skuMap.put(16, new ChargeItem(16, "com.pelbefen.free.bubbleshoot.blast.supersale10", "super sale", 0, 9.99));

        inappSkus = new String[]{
                "bubble_9_1usd", "bubble_9_3usd", "bubble_9_5usd", "bubble_9_10usd", "bubble_9_20usd", "bubble_9_50usd","bubble_9_noads",
                "com.pelbefen.free.bubbleshoot.blast.supersale1", "com.pelbefen.free.bubbleshoot.blast.supersale2",
                "com.pelbefen.free.bubbleshoot.blast.supersale3", "com.pelbefen.free.bubbleshoot.blast.supersale4",
                "com.pelbefen.free.bubbleshoot.blast.supersale5", "com.pelbefen.free.bubbleshoot.blast.supersale6",
                "com.pelbefen.free.bubbleshoot.blast.supersale7", "com.pelbefen.free.bubbleshoot.blast.supersale9",
                "com.pelbefen.free.bubbleshoot.blast.supersale10"
        };
    }

    /**
     * Plain int addition, so overflow wraps: Integer.MAX_VALUE plus 1 gives Integer.MIN_VALUE.
     */
    public static int addTwoNumbers(int n1,int n2){
        Logger.d("addTwoNumbers");

        return n1+n2;
    }

    /**
     * Reports true for any package name without checking the device.
     */
    public static boolean isAppInstalled(String packageName) {
        return true;
    }

    public static void getAllRequests(int callback) {

    }

    public static void deleteRequest(String requestId) {

    }

    public static void loginGPGS() {

    }

    public static void logoutGPGS() {

    }

    public static boolean isGPGSLoggedin() {
        return true;
    }

    public static boolean isInAppBillingAvailable() {
        return true;
    }

    public static boolean isNetworkDoing() {
        return true;
    }

    /**
     * Ignores jsonarray and answers "success", then releases the handle, which can't be used again
     * afterwards.
     */
    public static void callbackLua(final String jsonarray, final int callbackID) {
        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callbackID, "success");
        Cocos2dxLuaJavaBridge.releaseLuaFunction(callbackID);
    }

    public static void remoteConfig(int callback) {
    }

    public static String getVersionName() {
        return App.getInstance().getVersion();
    }

    public static String getOsVersion() {
        return App.getInstance().getOsversion();
    }

    public static String getPackageName() {
        return App.getInstance().getPkgName();
    }

    /**
     * Same check as AnalysisHelper.isProd; here it selects between the real and the local purchase
     * and reward-ad paths.
     */
    public static boolean isProd() {
        return App.getInstance().getPkgName().equals("com.pelbefen.free.bubbleshoot.blast");
    }

    /**
     * Pending Lua callback handles, where 0 means none is waiting; each is set when a request
     * starts and cleared by its matching callback method.
     */
    public static int purchaseFunc = 0;
    public static int rewardAdFunc = 0;
    public static int insertAdFunc = 0;

    public static void init() {
        AdManager.init();
        AdMobPlugin.init();
        AdvertisementFactory.init();
        MintegralPlugin.init();
    }

    /**
     * In production the handle is stored and the ChargeItem for which goes to the activity, and
     * the store result comes back later through purchaseCallback. Other packages skip the store
     * and answer at once with the index as text, so which 3 gives "3".
     */
    public static void launchPurchase(int which, int callback) {
        Logger.d("launchPurchase pkaname  " + App.getInstance().getPkgName());
        if (isProd()) {
            purchaseFunc = callback;
            ChargeItem chargeItem = skuMap.get(which);
            if (chargeItem != null) {
                Logger.d("launchPurchase sku  " + chargeItem.getSku());
                App.getInstance().getActivity().launchPurchase(chargeItem);
                return;
            }
            // An unknown index only releases the handle, so Lua's callback never runs.
            Cocos2dxLuaJavaBridge.releaseLuaFunction(purchaseFunc);
            purchaseFunc = 0;
            return;
        }
        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback, which + "");
        Cocos2dxLuaJavaBridge.releaseLuaFunction(callback);
    }

    /**
     * Outside production this returns true whatever the ad state is.
     */
    public static boolean isRadioLoaded() {
        if (isProd()) {
            return App.getInstance().getActivity().isRewardAdLoaded();
        }
        return true;
    }

    /**
     * In production with no loaded ad, Lua gets "-1" and the method returns false. Otherwise the
     * handle is parked in rewardAdFunc: production shows the video and waits for rewardAdCallback,
     * while other packages post a task to the GL thread that answers "success".
     */
    public static boolean showRewardAd(int callback) {
        if (isProd()) {
            if (!App.getInstance().getActivity().isRewardAdLoaded()) {
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback, "-1");
                Cocos2dxLuaJavaBridge.releaseLuaFunction(callback);
                return false;
            }
            LuaJavaBridge.rewardAdFunc = callback;
            App.getInstance().getActivity().showRewardVideoAd();
            return true;
        }
        LuaJavaBridge.rewardAdFunc = callback;
        Runnable rewardAdCallback = new Runnable() {
            @Override
            public void run() {
                // Rechecks for 0 because rewardAdCallback may already have used and cleared the
                // handle before this task runs.
                if (LuaJavaBridge.rewardAdFunc != 0) {
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(LuaJavaBridge.rewardAdFunc, "success");
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(LuaJavaBridge.rewardAdFunc);
                    LuaJavaBridge.rewardAdFunc = 0;
                    Logger.d("rewardAdCallback  成功");
                }
            }
        };
        App.getInstance().getActivity().runOnGLThread(rewardAdCallback);
        return true;
    }

    /**
     * Wraps msg in a Throwable and posts it to Bugly's crash report from the executor, so the
     * caller doesn't wait.
     */
    public static void reportBug(final String msg) {
        Logger.d("报告了bug");
        ExecutorServiceHelper.submit(new Runnable() {
            @Override
            public void run() {
                CrashReport.postCatchedException(new Throwable(msg));
            }
        });
    }

    public static void sendLife(String uid, String targetUid, int callback) {
    }

    public static String getUUID() {
        return App.getInstance().getUUID();
    }

    /**
     * Linear scan over the skuMap values that returns null when nothing matches; sku must not be
     * null, since equals is called on it.
     */
    public static ChargeItem getChargeItemBySku(String sku) {
        for (Map.Entry<Integer, ChargeItem> entry : skuMap.entrySet()) {
            ChargeItem value = entry.getValue();
            if (sku.equals(value.getSku())) {
                return value;
            }
        }
        return null;
    }

    /**
     * A value of -1 counts as failure and releases the handle without calling it, and any other
     * value answers "success". purchaseFunc is cleared in both cases, so a later result can't
     * reuse a released handle.
     */
    public static void purchaseCallback(int which) {
        Logger.d("sku  " + which);
        if (which == -1) {
            if (purchaseFunc != 0) {
                Cocos2dxLuaJavaBridge.releaseLuaFunction(purchaseFunc);
            }

        } else {
            if (purchaseFunc != 0) {
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(purchaseFunc, "success");
                Cocos2dxLuaJavaBridge.releaseLuaFunction(purchaseFunc);
            }
        }
        purchaseFunc = 0;
    }

    /**
     * A value of 0 or below counts as failure and releases the handle without calling it; a
     * positive value answers "success". Either way rewardAdFunc goes back to 0.
     */
    public static void rewardAdCallback(int which) {
        if (which <= 0) {
            if (rewardAdFunc != 0) {
                Logger.d("rewardAdCallback  失败");
                Cocos2dxLuaJavaBridge.releaseLuaFunction(rewardAdFunc);
            }

        } else {
            if (rewardAdFunc != 0) {
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(rewardAdFunc, "success");
                Cocos2dxLuaJavaBridge.releaseLuaFunction(rewardAdFunc);
                Logger.d("rewardAdCallback  成功");
            }
        }
        rewardAdFunc = 0;
    }

    /**
     * API levels 12 to 18 get SYSTEM_UI_FLAG_VISIBLE, KitKat (19) and above get
     * SYSTEM_UI_FLAG_FULLSCREEN, and level 11 and below are left unchanged.
     */
    public static void SetCocosStarted() {
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.HONEYCOMB && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            App.getInstance().getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            App.getInstance().getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /**
     * Returns the strings "true" or "false", not a boolean. Both isConnected and a CONNECTED state
     * are required; a missing ConnectivityManager or no active network gives "false".
     */
    public static String isNetworkAvailable() {

        ConnectivityManager cm =
                (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {

            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected() && (networkInfo.getState() == NetworkInfo.State.CONNECTED)) {
                return "true";
            }
        }

        return "false";
    }

    public static void sendMail(String mail) {
        App.getInstance().getActivity().sendEMail(mail);
    }

    /**
     * Kills the current process directly, without finishing the activity first.
     */
    public static void quitGame() {
        int myPid = android.os.Process.myPid();
        android.os.Process.killProcess(myPid);
    }

    /**
     * The path depends on the package name. Production launches a real purchase just as
     * launchPurchase does. The .dev package parks the handle and posts purchaseCallback(index) to
     * the GL thread, which answers "success" for any index but -1. Any other package answers at
     * once with the index as text.
     */
    public static void buyDiamond(final int index, int callback) {
        Logger.d("launchPurchase pkaname  " + App.getInstance().getPkgName());
        if (isProd()) {
            purchaseFunc = callback;
            ChargeItem chargeItem = skuMap.get(index);
            if (chargeItem != null) {
                Logger.d("launchPurchase sku  " + chargeItem.getSku());
                App.getInstance().getActivity().launchPurchase(chargeItem);
                return;
            }
            Cocos2dxLuaJavaBridge.releaseLuaFunction(purchaseFunc);
            purchaseFunc = 0;
        } else if (App.getInstance().getPkgName().equals("com.pelbefen.free.bubbleshoot.blast.dev")) {  //假支付
            purchaseFunc = callback;
            Runnable purchaseCallback = new Runnable() {
                @Override
                public void run() {
                    purchaseCallback(index);
                }
            };
            App.getInstance().getActivity().runOnGLThread(purchaseCallback);
        } else {
            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback, index + "");
            Cocos2dxLuaJavaBridge.releaseLuaFunction(callback);
        }
    }

    /**
     * Opens the activity's review flow only when a package name is present.
     */
    public static void reviewGame() {
        if (!TextUtils.isEmpty(App.getInstance().getPkgName())) {
            App.getInstance().getActivity().reviewGame();
        }
    }

    /**
     * Finds the index of the item whose sku matches and forwards it to buyDiamond; a null sku
     * matches nothing.
     */
    public static void buySuperSale(String sku, int callback) {
        Logger.d("buySupersale  args : " + sku);
        int index = 0;
        for (ChargeItem item : skuMap.values()) {
            if (item.getSku().equals(sku)) {
                index = item.getIndex();
                break;
            }
        }
        // Index 0 means no match, since the keys start at 1; in that case buyDiamond is not called
        // and the handle is left as it is.
        if (index != 0) {
            Logger.d("找到了sku ： " + index);
            buyDiamond(index, callback);
        }
    }

    public static boolean isInsertAdLoaded() {
        return App.getInstance().getActivity().isInsertAdLoaded();
    }

    /**
     * Unlike showRewardAd, there is no production check: every package needs a loaded
     * interstitial, and otherwise Lua gets "-1" and the method returns false.
     */
    public static boolean showInsertAd(int callback) {
        if (!App.getInstance().getActivity().isInsertAdLoaded()) {
            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback, "-1");
            Cocos2dxLuaJavaBridge.releaseLuaFunction(callback);
            return false;
        }
        LuaJavaBridge.insertAdFunc = callback;
        App.getInstance().getActivity().showInsertAd();
        return true;
    }

    /**
     * A positive value goes back to Lua as text, so 2 gives "2" rather than "success"; 0 or below
     * releases the handle without calling it.
     */
    public static void insertAdCallback(int which) {
        if (which <= 0) {
            if (insertAdFunc != 0) {
                Logger.d("insertAdCallback  失败");
                Cocos2dxLuaJavaBridge.releaseLuaFunction(insertAdFunc);
            }

        } else {
            if (insertAdFunc != 0) {
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(insertAdFunc, which + "");
                Cocos2dxLuaJavaBridge.releaseLuaFunction(insertAdFunc);
                Logger.d("insertAdCallback  成功");
            }
        }
        insertAdFunc = 0;
    }

    /**
     * Unlike the rest of this class these are instance methods, and they do nothing when App has
     * no activity.
     */
    public void showHud() {
        if (App.getInstance().getActivity() != null) {
            App.getInstance().getActivity().showHud();
        }
    }

    public void hideHud() {
        if (App.getInstance().getActivity() != null) {
            App.getInstance().getActivity().hideHud();
        }
    }

}
