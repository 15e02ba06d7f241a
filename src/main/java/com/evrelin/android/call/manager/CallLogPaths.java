/*
 * Builds absolute paths for the RTC and RTM log files. On API 29+ the files go in a "log" folder
 * inside the app-specific Documents directory. Otherwise the path is the external storage root,
 * then the package name, then the file name. Both public getters share buildLogPath and differ
 * only in the file name.
 */
package com.evrelin.android.call.manager;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public enum CallLogPaths {
    INSTANCE;

    private final String logDir = "log";
    private final String rtcLogName = "agora-rtc.log";
    private final String rtmLogName = "agora-rtm.log";

    // 构建日志文件路径，目录创建失败时返回空字符串
    private String buildLogPath(Context context, String fileName) {
        File tempDir = null;
        // App-specific external directories need no storage permission, unlike the external
        // storage root used on older versions.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            tempDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),
                    logDir);
        }else {
            tempDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                    File.separator + context.getPackageName());
            if (!tempDir.exists()) {
                if (!tempDir.mkdir()) {
                    return "";
                }
            }
        }

        // An empty string signals that the directory could not be created, and callers must handle
        // it.
        if (tempDir != null) {
            if (!tempDir.exists()) {
                if (!tempDir.mkdir()) {
                    return "";
                }
            }
        }
        // For example, on API 29+ getRtcLogPath resolves to the app's Documents directory, then
        // log, then agora-rtc.log.
        File rtmLog = new File(tempDir, fileName);
        return rtmLog.getAbsolutePath();
    }

    public  String getRtcLogPath(Context context) {
        return buildLogPath(context, rtcLogName);
    }

    public  String getRtmLogPath(Context context) {
        return buildLogPath(context, rtmLogName);
    }
}
