/*
 * Stand-in for the NetEase NIM IM SDK: process helpers.
 */
package com.netease.nimlib.sdk.util;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.io.FileInputStream;

public class NIMUtil {
    /** True in the process named after the package (the main process). */
    public static boolean isMainProcess(Context context) {
        String name = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : readProcessName();
        return name == null || name.isEmpty() || name.equals(context.getPackageName());
    }

    private static String readProcessName() {
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buf = new byte[256];
            int n = in.read(buf);
            int end = 0;
            while (end < n && buf[end] != 0) {
                end++;
            }
            return new String(buf, 0, end, "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
