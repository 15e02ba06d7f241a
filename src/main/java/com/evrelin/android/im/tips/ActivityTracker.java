/*
 * Follows the activity lifecycle to keep the most recently resumed activity in currentActivity,
 * and sets isBackground when no activity remains started. Subclasses supply ignoredActivities and
 * must call register with the Application before any of this state changes.
 */
package com.evrelin.android.im.tips;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public abstract class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    protected Activity currentActivity;
    protected final List<Class<?>> ignoredActivities = new ArrayList<>();
    protected boolean isBackground;

    private int startedCount;

    public ActivityTracker() {
        startedCount = 0;
        // This abstract call runs before a subclass's own field initializers. Implementations
        // should therefore only touch ignoredActivities, which the base class has already created.
        initIgnoredActivities();
    }

    protected abstract void initIgnoredActivities();

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        startedCount++;
        // Only the 0-to-1 and 1-to-0 transitions flip isBackground. When moving between two
        // activities, B starts before A stops, so the count goes 1, 2, 1 and background is never
        // reported.
        if (startedCount == 1) {
            isBackground = false;
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        startedCount--;
        if (startedCount == 0) {
            isBackground = true;
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
}
