/*
 * Static helpers grouped under AppVersion: the installed version name and code and a build-info
 * line read from the package manager, plus dp-to-pixel conversion from the display density.
 * Units.dpToPx keeps the fraction; Dimens.dpToPx rounds to whole pixels for sizes and layout
 * parameters. A failed package lookup gives an empty name and code 0 instead of throwing.
 */
package com.braletro.slide.baselib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public final class AppInfo {

    private AppInfo() {
    }

    public static final class AppVersion {

        private AppVersion() {
        }

        public static String getVersionName(Context context) {
            PackageInfo info = getPackageInfo(context);
            return info == null || info.versionName == null ? "" : info.versionName;
        }

        public static long getVersionCode(Context context) {
            PackageInfo info = getPackageInfo(context);
            if (info == null) {
                return 0;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return info.getLongVersionCode();
            }
            return info.versionCode;
        }

        /**
         * One line naming the package, version name and code, and the given build time, for
         * example "com.example.app 1.2.0 (12) 2023_10_19_11_12_15".
         */
        public static String getBuildInfo(Context context, String buildTime) {
            return context.getPackageName() + " " + getVersionName(context)
                    + " (" + getVersionCode(context) + ") " + buildTime;
        }

        private static PackageInfo getPackageInfo(Context context) {
            try {
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }

        public static final class Units {

            private Units() {
            }

            /**
             * Exact pixel value, fraction kept; 10dp at density 2.625 gives 26.25.
             */
            public static float dpToPx(Context context, float dp) {
                return dp * context.getResources().getDisplayMetrics().density;
            }
        }

        public static final class Dimens {

            private Dimens() {
            }

            /**
             * Pixel size rounded to the nearest whole pixel; 10dp at density 2.625 gives 26.
             */
            public static int dpToPx(Context context, float dp) {
                return Math.round(Units.dpToPx(context, dp));
            }
        }
    }
}
