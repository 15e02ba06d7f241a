/*
 * Stand-in for the NetEase NIM IM SDK: whether the app has no started activity.
 */
package com.netease.nimlib.app;

import android.app.ActivityManager;

import com.netease.nimlib.impl.SdkCore;

public class AppForegroundWatcherCompat {
    /** Counted from the activity lifecycle after NIMClient.init, else asked of the system. */
    public static boolean isBackground() {
        int started = SdkCore.get().startedActivities();
        if (started >= 0) {
            return started == 0;
        }
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
