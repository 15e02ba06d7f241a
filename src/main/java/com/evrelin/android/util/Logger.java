/*
 * Debug log of call events: each line goes to logcat under the tag and is also sent to the
 * backend's report log (code 7758) through FirebaseReporter, as "category = tag, action, message".
 */
package com.evrelin.android.util;

import android.util.Log;

public enum Logger {

    INSTANCE;

    public void debug(String tag, String action, String message) {
        Log.d(tag, action + ": " + message);
        FirebaseReporter.INSTANCE.reportLogDefaultCode(tag, action, message);
    }
}
