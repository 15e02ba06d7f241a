/*
 * Stand-in for the Bugly crash-reporting SDK, whose upload service can't be reached here: the
 * members the app calls. It keeps the app id, the development flag and the user id; crashes are
 * left to the platform's own handler and logged, nothing is uploaded.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static String appId;
    private static boolean developmentDevice;
    private static String userId = "";

    public static void initCrashReport(Context context, String id, boolean debug) {
        appId = id;
        Log.d("CrashReport", "crash reporting set up for app " + id + (debug ? " (debug)" : ""));
    }

    public static void setIsDevelopmentDevice(Context context, boolean development) {
        developmentDevice = development;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setUserId(Context context, String id) {
        userId = id;
    }
}
