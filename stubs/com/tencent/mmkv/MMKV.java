/*
 * Stand-in for MMKV: the library is a native (JNI) key-value store that cannot load here, so this
 * keeps the same calls on the application's SharedPreferences. initialize must run before
 * defaultMMKV, as with the real library; values persist across restarts of the process. A value
 * stored under another type reads back as the default.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

public class MMKV {

    private static final String DEFAULT_MMAP_ID = "mmkv.default";

    private static Context appContext;
    private static String rootDir;
    private static MMKV defaultInstance;

    private final SharedPreferences preferences;

    private MMKV(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Remembers the application context and returns the directory the store lives under.
     */
    public static String initialize(Context context) {
        synchronized (MMKV.class) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            if (app != appContext) {
                // a new application (process) opens its own store
                defaultInstance = null;
            }
            appContext = app;
            rootDir = new File(appContext.getFilesDir(), "mmkv").getAbsolutePath();
            return rootDir;
        }
    }

    public static MMKV defaultMMKV() {
        synchronized (MMKV.class) {
            if (appContext == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            if (defaultInstance == null) {
                defaultInstance = new MMKV(appContext.getSharedPreferences(DEFAULT_MMAP_ID, Context.MODE_PRIVATE));
            }
            return defaultInstance;
        }
    }

    public boolean encode(String key, int value) {
        return preferences.edit().putInt(key, value).commit();
    }

    public boolean encode(String key, String value) {
        if (value == null) {
            return preferences.edit().remove(key).commit();
        }
        return preferences.edit().putString(key, value).commit();
    }

    public int decodeInt(String key, int defaultValue) {
        try {
            return preferences.getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public String decodeString(String key, String defaultValue) {
        try {
            return preferences.getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }
}
