package org.cocos2dx.lua;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/** Makes the app report the .dev package, for tests of what happens outside production. */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class DevPackage extends ShadowContextImpl {

    @Implementation
    protected String getPackageName() {
        return "com.pelbefen.free.bubbleshoot.blast.dev";
    }
}
