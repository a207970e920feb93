/*
 * Runs the program by hand. It starts the launcher activity under Robolectric, then for each call
 * in the calls property it resolves a class and method by reflection, calls it and prints the
 * returned value. Next it settles the executor and the main looper, then prints any activity that
 * was started, whether the HUD is showing, the window's UI flags and whether the process was
 * killed. Log output goes to standard output, so what reached Lua is printed as it happens.
 */
package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/**
 * The program's start (not part of the plain test run): launches the app under Robolectric, then
 * plays the Lua side. Each call in -Dcalls="..." (separated by ";") is "[Class.]method args...",
 * class default LuaJavaBridge, an argument with spaces in double quotes.
 */
@RunWith(RobolectricTestRunner.class)
public class LuaExample {

    @Test
    public void run() throws Exception {
        // Sends every log line, including the bridge's call and release records, to the console.
        ShadowLog.stream = System.out;
        Activity activity = Lua.start();
        System.out.println("started " + activity.getClass().getName() + " in " + activity.getPackageName());
        // With no property the text is empty and gives one empty call, which the word check below
        // skips.
        for (String call : System.getProperty("calls", "").split(";")) {
            List<String> words = new ArrayList<>();
            // Group 1 is a quoted argument without its quotes, and group 2 is any other run of
            // non-space characters; for example, sendMail "a b" gives the words sendMail and a b.
            Matcher matcher = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(call);
            while (matcher.find()) {
                words.add(matcher.group(1) != null ? matcher.group(1) : matcher.group(2));
            }
            if (words.isEmpty()) {
                continue;
            }
            System.out.println("> " + call.trim());
            // A bare name goes to LuaJavaBridge: reviewGame becomes LuaJavaBridge and reviewGame,
            // while App.getUUID becomes App and getUUID.
            String[] target = (words.get(0).contains(".") ? words.get(0) : "LuaJavaBridge." + words.get(0)).split("\\.");
            // Only classes in this package can be named.
            Class<?> type = Class.forName("org.cocos2dx.lua." + target[0]);
            System.out.println("returned " + invoke(type, target[1], words.subList(1, words.size())));
            // Settling first lets callbacks posted during the call print before the state below is
            // read.
            Lua.settle();
            // Reading the next started activity removes it, so each intent is printed only once.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                System.out.println("started activity " + started.getAction() + " " + started.getDataString());
            }
            // The latest dialog can come from an earlier call; only whether it is still showing is
            // printed.
            Dialog hud = ShadowDialog.getLatestDialog();
            System.out.println("hud " + (hud != null && hud.isShowing()) + ", ui flags "
                    + activity.getWindow().getDecorView().getSystemUiVisibility()
                    + ", killed " + ShadowProcess.wasKilled(android.os.Process.myPid()));
        }
    }

    /** Calls the method of that name and arity with the words turned into its parameter types. */
    private static Object invoke(Class<?> type, String method, List<String> args) throws Exception {
        // Public methods, inherited ones included, are scanned and the first with a matching name
        // and argument count wins; overloads of equal arity are not told apart.
        for (Method candidate : type.getMethods()) {
            Class<?>[] parameters = candidate.getParameterTypes();
            if (candidate.getName().equals(method) && parameters.length == args.size()) {
                Object[] values = new Object[parameters.length];
                for (int i = 0; i < values.length; i++) {
                    // Only int parameters are parsed; every other parameter receives the word as a
                    // String.
                    values[i] = parameters[i] == int.class ? Integer.parseInt(args.get(i)) : args.get(i);
                }
                // An instance method is called on a new object made through the class's
                // no-argument constructor.
                return candidate.invoke(Modifier.isStatic(candidate.getModifiers()) ? null : type.getDeclaredConstructor().newInstance(), values);
            }
        }
        // Thrown when no public method has that name with that many parameters.
        throw new NoSuchMethodException(method + " with " + args.size() + " arguments");
    }
}
