/*
 * Singleton that builds the client identifier string once and caches it.
 */
package com.braletro.slide.baselib.user;

import android.os.Build;
import android.text.TextUtils;

import com.braletro.slide.baselib.BaseApp;
import com.braletro.slide.baselib.utils.AppInfo;

public class UserAgent {
    private static UserAgent instance;

    public static UserAgent getInstance() {
        if (instance == null) {
            synchronized (UserAgent.class) {
                if (instance == null) {
                    instance = new UserAgent();
                }
            }
        }
        return instance;
    }

    private String userAgent;

    /**
     * On the first call the string is assembled as "kumi/" plus the version name, "/", the version
     * code and " (Android <release>)". Later calls reuse the cached value unless it is empty.
     */
    public String getUserAgent() {
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = "kumi/" +
                    AppInfo.AppVersion.getVersionName(BaseApp.getContext()) + "/" +
                    AppInfo.AppVersion.getVersionCode(BaseApp.getContext()) +
                    " (Android " + Build.VERSION.RELEASE + ")";
        }
        return userAgent;
    }

    private UserAgent() {
    }

}
