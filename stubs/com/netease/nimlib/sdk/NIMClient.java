/*
 * Stand-in for the NetEase NIM IM SDK: entry point: init, login status and the services.
 */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.impl.SdkCore;
import com.netease.nimlib.sdk.auth.LoginInfo;

public final class NIMClient {
    private NIMClient() {
    }

    /** Keeps the application context; a non-null LoginInfo logs in at once. */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        SdkCore.get().init(context, info);
    }

    public static StatusCode getStatus() {
        return SdkCore.get().getStatus();
    }

    public static <T> T getService(Class<T> clazz) {
        return SdkCore.get().service(clazz);
    }
}
