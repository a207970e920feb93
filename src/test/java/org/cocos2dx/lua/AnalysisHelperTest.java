/*
 * Checks that each AnalysisHelper call reaches the matching analytics class with its values,
 * reading what was logged under each class's tag. It also checks that nothing is recorded in the
 * .dev package and that reportBug posts a caught exception.
 */
package org.cocos2dx.lua;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AnalysisHelperTest {

    @Before
    public void start() throws Exception {
        // Launching the activity first makes App.getInstance and its activity available to the
        // code under test.
        Lua.start();
    }

    @Test
    public void eachCallReachesTheAnalyticsSdkWithItsValues() throws Exception {
        AnalysisHelper.onReward(10, "daily");
        AnalysisHelper.onPurchase("hammer", 2, 30);
        // The expected map shows that spaces around keys and values are trimmed and the pairs keep
        // their order.
        AnalysisHelper.onEvent("win", "level: 3 , mode : hard");
        AnalysisHelper.onBegin("m1");
        AnalysisHelper.onCompleted("m1");
        AnalysisHelper.onFailed("m2", "timeout");
        AnalysisHelper.levelUp(4);
        AnalysisHelper.onUse("hammer", 1);
        // Settle so that any work queued on the shared executor or the main looper has run before
        // the logs are read.
        Lua.settle();
        assertEquals(asList("onReward 10.0 daily"), Lua.logs("TDGAVirtualCurrency"));
        assertEquals(asList("onPurchase hammer 2 30.0", "onUse hammer 1"), Lua.logs("TDGAItem"));
        assertEquals(asList("onEvent win {level=3, mode=hard}"), Lua.logs("TalkingDataGA"));
        assertEquals(asList("onBegin m1", "onCompleted m1", "onFailed m2 timeout"), Lua.logs("TDGAMission"));
        assertEquals(asList("setLevel 4"), Lua.logs("TDGAProfile"));
    }

    @Test
    public void eventTextWithoutKeyValuePairsSendsNothing() throws Exception {
        // Text with no key-value pair must send nothing rather than throw.
        AnalysisHelper.onEvent("win", "no pairs here");
        Lua.settle();
        assertTrue(Lua.logs("TalkingDataGA").isEmpty());
    }

    @Test
    @Config(shadows = DevPackage.class)
    public void outsideProductionNothingIsRecorded() throws Exception {
        AnalysisHelper.onBegin("m1");
        Lua.settle();
        assertTrue(Lua.logs("TDGAMission").isEmpty());
    }

    @Test
    public void reportBugPostsTheMessageAsACaughtException() throws Exception {
        // The message must arrive as the message of the exception posted to the crash reporter.
        LuaJavaBridge.reportBug("oops");
        Lua.settle();
        assertEquals(asList("postCatchedException oops"), Lua.logs("CrashReport"));
    }
}
