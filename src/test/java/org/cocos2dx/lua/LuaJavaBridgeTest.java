/*
 * Exercises each LuaJavaBridge entry point against a freshly launched activity. Results are
 * checked directly, through Robolectric shadows for intents, dialogs, connectivity and the
 * process, or through Lua.received. Lua.received lists the bridge's "call handle value" and
 * "release handle" records in order.
 */
package org.cocos2dx.lua;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;
import android.view.View;

import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class LuaJavaBridgeTest {
    private Activity activity;

    @Before
    public void start() throws Exception {
        // A new activity for each test, so App always holds the one being tested.
        activity = Lua.start();
    }

    @Test
    public void theLaunchedActivityIsHandedToTheApp() {
        assertTrue(activity instanceof AppActivity);
        // The bridge relies on App holding exactly the activity the launcher created.
        assertSame(activity, App.getInstance().getActivity());
    }

    @Test
    public void appFactsForLua() {
        assertEquals("1.0.19", LuaJavaBridge.getVersionName());
        assertEquals(Build.VERSION.RELEASE, LuaJavaBridge.getOsVersion());
        assertEquals("com.pelbefen.free.bubbleshoot.blast", LuaJavaBridge.getPackageName());
        assertTrue(LuaJavaBridge.isProd());
        assertEquals(5, LuaJavaBridge.addTwoNumbers(2, 3));
        String uuid = LuaJavaBridge.getUUID();
        // Parsing and printing the value again must give the same text, so it is a canonical UUID;
        // the second call must return the same stored value.
        assertEquals(uuid, UUID.fromString(uuid).toString());
        assertEquals(uuid, LuaJavaBridge.getUUID());
    }

    @Test
    public void networkIsAvailableOnlyWhenTheActiveNetworkIsConnected() {
        // The answer is the string "true" or "false", not a boolean.
        assertEquals("true", LuaJavaBridge.isNetworkAvailable());
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A disconnected Wi-Fi network set as the active network must make the answer "false".
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertEquals("false", LuaJavaBridge.isNetworkAvailable());
    }

    @Test
    @Config(shadows = DevPackage.class)
    public void outsideProductionPurchasesAreEchoedOrFakedAndRewardsSimulated() throws Exception {
        // launchPurchase answers at once, echoing index 3 to handle 7 and releasing it.
        LuaJavaBridge.launchPurchase(3, 7);
        LuaJavaBridge.buyDiamond(4, 8);
        assertTrue(LuaJavaBridge.showRewardAd(9));
        // Both reward calls return true; only handle 10's answer is expected.
        assertTrue(LuaJavaBridge.showRewardAd(10));
        // Before settling, only the immediate echo has arrived; the other answers are queued.
        assertEquals(asList("call 7 3", "release 7"), Lua.received());
        Lua.settle();
        assertEquals(asList("call 7 3", "release 7", "call 8 success", "release 8", "call 10 success", "release 10"),
                Lua.received());
        // Nothing here may reach the billing store.
        assertTrue(Lua.logs("PlayStore").isEmpty());
    }

    @Test
    public void mailAndReviewOpenTheirActivities() {
        LuaJavaBridge.sendMail("player@example.com");
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:player@example.com", mail.getDataString());
        LuaJavaBridge.reviewGame();
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, review.getAction());
        assertEquals("market://details?id=com.pelbefen.free.bubbleshoot.blast", review.getDataString());
    }

    @Test
    public void cocosStartedMakesTheGameFullscreen() {
        // After this call the window's UI flags must be exactly the fullscreen flag.
        LuaJavaBridge.SetCocosStarted();
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN, activity.getWindow().getDecorView().getSystemUiVisibility());
    }

    @Test
    public void quitGameKillsTheProcess() {
        LuaJavaBridge.quitGame();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void hudShowsAndHides() {
        // showHud and hideHud are instance methods, so each call uses a new bridge object.
        new LuaJavaBridge().showHud();
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud.isShowing());
        new LuaJavaBridge().hideHud();
        assertFalse(hud.isShowing());
    }

    @Test
    public void callbackLuaAnswersSuccessAndReleases() {
        // The "[]" argument still gets the answer success, followed by the release of its handle.
        LuaJavaBridge.callbackLua("[]", 4);
        assertEquals(asList("call 4 success", "release 4"), Lua.received());
    }
}
