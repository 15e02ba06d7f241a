/*
 * Application base class that keeps the process-wide instance in a static field, set in onCreate,
 * so code without a Context of its own can reach the application, its resources and its services.
 * The static getters all hand back that one instance and return null before onCreate has run.
 * onCreate also reads the system property api.base.url: when it is set, the backend base URL in
 * ApiConfig is replaced by it, with a trailing slash added if it has none, so a build can be
 * pointed at a backend on the machine it runs on without changing code.
 */
package com.braletro.slide.baselib;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.braletro.slide.baselib.http.ApiConfig;

public class BaseApp extends Application {

    /**
     * Name of the system property that overrides ApiConfig.baseUrl.
     */
    public static final String API_BASE_URL_PROPERTY = "api.base.url";

    private static BaseApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        applyApiBaseUrl();
    }

    /**
     * Leaves ApiConfig.baseUrl at its default when the property is missing or empty.
     */
    private static void applyApiBaseUrl() {
        String url = System.getProperty(API_BASE_URL_PROPERTY);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ApiConfig.baseUrl = url.endsWith("/") ? url : url + "/";
    }

    public static BaseApp getInstance() {
        return instance;
    }

    public static BaseApp getApp() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }
}
