/*
 * Stand-in for EasyFloat (1.x): the overlay ("draw over other apps") permission. checkPermission
 * reads Settings.canDrawOverlays. requestPermission opens the system's overlay settings page for
 * this app and, when the activity comes back to the foreground, reports whether the permission is
 * now granted; if no settings page can be opened it reports the current state at once.
 */
package com.lzf.easyfloat.permission;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.lzf.easyfloat.interfaces.OnPermissionResult;

public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static boolean checkPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public static void requestPermission(final Activity activity, final OnPermissionResult onPermissionResult) {
        if (checkPermission(activity)) {
            onPermissionResult.permissionResult(true);
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            onPermissionResult.permissionResult(false);
            return;
        }
        final Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private boolean left;

            @Override
            public void onActivityPaused(Activity paused) {
                if (paused == activity) {
                    left = true;
                }
            }

            @Override
            public void onActivityResumed(Activity resumed) {
                if (resumed == activity && left) {
                    application.unregisterActivityLifecycleCallbacks(this);
                    onPermissionResult.permissionResult(checkPermission(activity));
                }
            }

            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed == activity) {
                    application.unregisterActivityLifecycleCallbacks(this);
                    onPermissionResult.permissionResult(checkPermission(activity));
                }
            }

            @Override
            public void onActivityCreated(Activity created, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity started) {
            }

            @Override
            public void onActivityStopped(Activity stopped) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity saved, Bundle outState) {
            }
        });
        activity.startActivity(intent);
    }
}
