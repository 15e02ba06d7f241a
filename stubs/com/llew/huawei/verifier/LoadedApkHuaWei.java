/*
 * Stand-in for the huawei verifier library: its one static entry point. The library works around
 * a broadcast-receiver limit of one vendor's ROM, which is not present here, so the hook leaves the
 * application as it is.
 */
package com.llew.huawei.verifier;

import android.app.Application;

public final class LoadedApkHuaWei {

    private LoadedApkHuaWei() {
    }

    public static void hookHuaWeiVerifier(Application application) {
        // Nothing to patch outside that ROM.
    }
}
