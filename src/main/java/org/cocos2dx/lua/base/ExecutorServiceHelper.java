package org.cocos2dx.lua.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * One shared background thread, so submitted work runs in the order it was submitted.
 */
public class ExecutorServiceHelper {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static Future<?> submit(Runnable task) {
        return EXECUTOR.submit(task);
    }
}
