/*
 * Stand-in for the AppsFlyer attribution SDK, an ad-attribution service that can't be had here: the
 * members the app calls. init keeps the key and listener; start reports that no conversion data
 * is available, on the main thread, since no attribution service answers.
 */
package com.appsflyer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private String devKey;
    private AppsFlyerConversionListener listener;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        this.listener = listener;
        return this;
    }

    public void start(Context context) {
        if (listener != null) {
            final AppsFlyerConversionListener l = listener;
            new Handler(Looper.getMainLooper()).post(() -> l.onConversionDataFail("attribution service not available"));
        }
    }
}
