package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lua.base.ExecutorServiceHelper;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The host's part for the tests and the example. */
final class Lua {

    /** Launches the manifest's launcher activity, as the launcher would. */
    static Activity start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Class<?> activity = Class.forName(app.getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name);
        return Robolectric.buildActivity(activity.asSubclass(Activity.class), launch).setup().get();
    }

    /** Waits for the shared executor, then runs what was posted to the main (here also GL) thread. */
    static void settle() throws Exception {
        ExecutorServiceHelper.submit(new Runnable() {
            @Override
            public void run() {
            }
        }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the stand-in with this tag logged. */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** What reached Lua through the engine's bridge. */
    static List<String> received() {
        return logs("Cocos2dxLuaJavaBridge");
    }
}
