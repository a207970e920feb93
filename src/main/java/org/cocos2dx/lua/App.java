/*
 * Application that stores itself in a static field when the process creates it, so static code can
 * reach a Context through getInstance. It also holds the current AppActivity and answers app and
 * device facts for the Lua bridge.
 */
package org.cocos2dx.lua;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;

import com.pelbefen.free.bubbleshoot.blast.BuildConfig;

import java.util.UUID;

public class App extends Application {
    /**
     * Null until onCreate has run, so getInstance returns null before the application is created.
     */
    private static App instance;

    /**
     * Set by AppActivity.onCreate through the package-private setter and replaced by each newer
     * activity; nothing here clears it.
     */
    private AppActivity activity;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public String getPkgName() {
        return getPackageName();
    }

    public String getVersion() {
        // Read from the generated build config, so it is the version the APK was built with.
        return BuildConfig.VERSION_NAME;
    }

    public String getOsversion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * A random id made on the first call and kept in SharedPreferences, so later calls and later
     * starts get the same one.
     */
    public String getUUID() {
        SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);
        String userId = preferences.getString("userId_2", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            preferences.edit().putString("userId_2", userId).apply();
        }
        return userId;
    }

    public AppActivity getActivity() {
        return activity;
    }

    void setActivity(AppActivity activity) {
        this.activity = activity;
    }
}
