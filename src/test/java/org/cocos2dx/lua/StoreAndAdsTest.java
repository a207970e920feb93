/*
 * Tests buying and ads in the production package. Store answers are logged under the PlayStore
 * tag, and what Lua receives is read from the bridge's records. The ad tests call init first and
 * then show ads until none is left. Each ad closes on a later turn of the main looper, so settling
 * is needed before its answer appears.
 */
package org.cocos2dx.lua;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.PlayStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Buying and ads in the production package. */
@RunWith(RobolectricTestRunner.class)
public class StoreAndAdsTest {

    @Before
    public void start() throws Exception {
        Lua.start();
    }

    /**
     * The store's paid flag is static and outlives a test, so a paid test would otherwise make
     * later purchases pay.
     */
    @After
    public void storeAnswersUnpaidAgain() {
        PlayStore.setPaysForTest(false);
    }

    @Test
    public void unpaidPurchaseReleasesTheHandleWithNoReply() throws Exception {
        // Index 3 selects the SKU that the store log must show.
        LuaJavaBridge.buyDiamond(3, 7);
        Lua.settle();
        assertEquals(asList("buy bubble_9_5usd not paid"), Lua.logs("PlayStore"));
        // Without payment, Lua gets no call at all, only the release of handle 7.
        assertEquals(asList("release 7"), Lua.received());
    }

    @Test
    public void paidPurchaseAnswersSuccessOnce() throws Exception {
        PlayStore.setPaysForTest(true);
        LuaJavaBridge.buySuperSale("com.pelbefen.free.bubbleshoot.blast.supersale2", 8);
        Lua.settle();
        // A late callback after the handle has been answered must add nothing to what Lua
        // received.
        LuaJavaBridge.purchaseCallback(9);
        assertEquals(asList("buy com.pelbefen.free.bubbleshoot.blast.supersale2 paid"), Lua.logs("PlayStore"));
        assertEquals(asList("call 8 success", "release 8"), Lua.received());
    }

    @Test
    public void unknownIndexIsReleasedAndUnknownSkuIsIgnored() {
        // Index 99 matches no item, so its handle is released without any store call.
        LuaJavaBridge.launchPurchase(99, 5);
        // An unknown SKU gets no store call and no release of handle 6.
        LuaJavaBridge.buySuperSale("no.such.sku", 6);
        assertEquals(asList("release 5"), Lua.received());
        assertTrue(Lua.logs("PlayStore").isEmpty());
    }

    @Test
    public void rewardVideoWatchedToTheEndAnswersSuccess() throws Exception {
        // init runs before any ad query in these tests; without it no ad counts as loaded.
        LuaJavaBridge.init();
        assertTrue(LuaJavaBridge.isRadioLoaded());
        assertTrue(LuaJavaBridge.showRewardAd(5));
        Lua.settle();
        assertEquals(asList("call 5 success", "release 5"), Lua.received());
    }

    @Test
    public void closedInterstitialAnswersOne() throws Exception {
        LuaJavaBridge.init();
        assertTrue(LuaJavaBridge.isInsertAdLoaded());
        assertTrue(LuaJavaBridge.showInsertAd(6));
        Lua.settle();
        // An interstitial answers "1" rather than "success".
        assertEquals(asList("call 6 1", "release 6"), Lua.received());
    }

    @Test
    public void withNoRewardVideoLeftLuaGetsMinusOne() throws Exception {
        LuaJavaBridge.init();
        // The two networks have one reward video each, so the first two shows succeed.
        assertTrue(LuaJavaBridge.showRewardAd(5));
        assertTrue(LuaJavaBridge.showRewardAd(6));
        // The third show finds no loaded video, returns false and answers handle 7 with -1 at
        // once.
        assertFalse(LuaJavaBridge.showRewardAd(7));
        LuaJavaBridge.rewardAdCallback(0);
        Lua.settle();
        assertEquals(asList("call 7 -1", "release 7", "release 6"), Lua.received());
        // After settling, the closed ads have been reloaded by their plugins, so a reward video is
        // loaded again.
        assertTrue(LuaJavaBridge.isRadioLoaded());
    }
}
