/*
 * Holds the advertising ID for the whole process. fetchAdvertisingId starts a background fetch,
 * the fetcher stores its result here, and getAdvertisingId returns it, or an empty string until
 * then.
 */
package com.braletro.slide.baselib.google;

import android.text.TextUtils;

public class GoogleAdIdHelper {
    private static String advertisingId;

    public static void fetchAdvertisingId() {
        new AdvertisingIdFetcher().start();
    }

    protected static void setAdvertisingId(String id) {
        advertisingId = id;
    }

    public static String getAdvertisingId() {
        if (TextUtils.isEmpty(advertisingId)){
            return "";
        }else {
            return advertisingId;
        }
    }
}
