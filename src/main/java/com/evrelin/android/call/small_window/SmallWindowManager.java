/*
 * Keeps a small window for a call whose screen went to the background without a float window of
 * its own (float permission missing, or still being asked for by CallSmallWindowRequestActivity).
 * onMovedToBackground remembers the call screen; the window (an EasyFloat app float with the call
 * screen's small-window layout, tag SMALL_WINDOW_TAG) is shown as soon as the float permission is
 * there, at once or when an activity of the app next resumes, and a tap on it brings the call
 * screen back. It is removed when the call screen resumes, by hide (a call screen showing its own
 * float window) and by close (the call ended, the screen is forgotten).
 */
package com.evrelin.android.call.small_window;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrelin.android.R;
import com.evrelin.android.ui.call.CallAActivity;
import com.evrelin.android.ui.call.CallVActivity;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.permission.PermissionUtils;

import floatwindow.FloatViewCallback;
import floatwindow.FloatWindowHelper;

public class SmallWindowManager {

    public static final String SMALL_WINDOW_TAG = "CallSmallWindow";

    private Application application;
    /** The call screen waiting in the background, or null. */
    private Class<?> callActivity;
    private boolean showing;

    private SmallWindowManager() {
    }

    public static SmallWindowManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void init(Application application) {
        if (this.application != null) {
            return;
        }
        this.application = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                onResumed(activity);
            }

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    /**
     * The call screen callActivity moved its task to the back without a float window.
     */
    public void onMovedToBackground(Class<?> callActivity) {
        this.callActivity = callActivity;
        if (application != null && PermissionUtils.checkPermission(application)) {
            show();
        }
    }

    /**
     * Removes the small window; the call screen is still remembered.
     */
    public void hide() {
        if (showing) {
            showing = false;
            EasyFloat.dismissAppFloat(SMALL_WINDOW_TAG);
        }
    }

    /**
     * Removes the small window and forgets the call screen.
     */
    public void close() {
        callActivity = null;
        hide();
    }

    private void onResumed(Activity activity) {
        if (callActivity == null) {
            return;
        }
        if (activity.getClass() == callActivity) {
            // back on the call screen
            callActivity = null;
            hide();
        } else if (!showing && PermissionUtils.checkPermission(activity)) {
            show();
        }
    }

    private void show() {
        final Class<?> target = callActivity;
        boolean video = target == CallVActivity.class;
        showing = true;
        EasyFloat.with(application)
                .setLayout(video ? R.layout.call_v_small_window : R.layout.call_a_small_window,
                        view -> view.setOnClickListener(v -> FloatWindowHelper.bringToFront(v.getContext(), target.getName())))
                .setTag(SMALL_WINDOW_TAG)
                .setShowPattern(ShowPattern.ALL_TIME)
                .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                .setFilter(CallVActivity.class, CallAActivity.class)
                .setGravity(Gravity.END | Gravity.CENTER_VERTICAL, 0, 200)
                .registerCallbacks(new FloatViewCallback() {
                    @Override
                    public void createdResult(boolean isCreated, String msg, View view) {
                        super.createdResult(isCreated, msg, view);
                        if (!isCreated) {
                            showing = false;
                        }
                    }

                    @Override
                    public void dismiss() {
                        showing = false;
                    }
                })
                .show();
    }

    private static class InstanceHolder {
        private static final SmallWindowManager INSTANCE = new SmallWindowManager();
    }
}
