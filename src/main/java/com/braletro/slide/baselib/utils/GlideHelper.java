/*
 * Static forwarders to com.bumptech.glide.Glide that hand callers request managers already typed as
 * AppRequestManager. Each with variant passes its argument to a different Glide.with overload and casts the
 * result, so a returned object of another type fails with ClassCastException at that call.
 */
package com.braletro.slide.baselib.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

/**
 * Static access to {@link com.bumptech.glide.Glide} and to {@link AppRequestManager} instances.
 */
public final class GlideHelper {

    private GlideHelper() {
    }

    /**
     * reset, initWithBuilder, initWithGlide and clearAll are all marked for tests and forward
     * directly to Glide.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void reset() {
        com.bumptech.glide.Glide.enableHardwareBitmaps();
    }

    /**
     * Returns the Glide object from Glide.get rather than an AppRequestManager.
     */
    @NonNull
    public static com.bumptech.glide.Glide requestManager(
            @NonNull Context context) {
        return com.bumptech.glide.Glide.get(context);
    }

    /**
     * May return null, so callers must check the result before using the directory.
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return com.bumptech.glide.Glide.getPhotoCacheDir(context);
    }

    /**
     * @param cacheName The name of the cache subdirectory.
     */
    @Nullable
    public static File getNamedPhotoCacheDir(
            @NonNull Context context, @NonNull String cacheName) {
        return com.bumptech.glide.Glide.getPhotoCacheDir(context, cacheName);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initWithBuilder(@NonNull Context context, @NonNull com.bumptech.glide.GlideBuilder builder) {
        com.bumptech.glide.Glide.init(context, builder);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    @Deprecated
    public static void initWithGlide(com.bumptech.glide.Glide glide) {
        com.bumptech.glide.Glide.init(glide);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void clearAll() {
        com.bumptech.glide.Glide.tearDown();
    }

    @NonNull
    public static AppRequestManager with(@NonNull Activity activity) {
        return (AppRequestManager) com.bumptech.glide.Glide.with(activity);
    }

    /**
     * Takes the framework android.app.Fragment, while with2 is the variant for androidx fragments.
     */
    @Deprecated
    @NonNull
    public static AppRequestManager with(@NonNull Fragment fragment) {
        return (AppRequestManager) com.bumptech.glide.Glide.with(fragment);
    }

    @NonNull
    public static AppRequestManager withContext(@NonNull Context context) {
        return (AppRequestManager) com.bumptech.glide.Glide.with(context);
    }


    @NonNull
    public static AppRequestManager with(@NonNull View view) {
        return (AppRequestManager) com.bumptech.glide.Glide.with(view);
    }

    @NonNull
    public static AppRequestManager with2(@NonNull androidx.fragment.app.Fragment fragment) {
        return (AppRequestManager) com.bumptech.glide.Glide.with(fragment);
    }

    /**
     * Overload resolution picks this over with(Activity) whenever the argument's static type is
     * FragmentActivity, so the same object can reach different Glide.with overloads depending on how it is
     * typed.
     */
    @NonNull
    public static AppRequestManager with(@NonNull FragmentActivity activity) {
        return (AppRequestManager) com.bumptech.glide.Glide.with(activity);
    }


}
