/*
 * Static forwarders to com.bumptech.glide.c_2 that hand callers request managers already typed as
 * AppRequestManager. Each with variant passes its argument to a different c_2 method and casts the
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
 * Static access to {@link com.bumptech.glide.c_2} and to {@link AppRequestManager} instances.
 */
public final class GlideHelper {

    private GlideHelper() {
    }

    /**
     * reset, initWithBuilder, initWithGlide and clearAll are all marked for tests and forward
     * directly to c_2.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void reset() {
        com.bumptech.glide.c_2.d();
    }

    /**
     * Returns the c_2 object from c_2.e rather than an AppRequestManager.
     */
    @NonNull
    public static com.bumptech.glide.c_2 requestManager(
            @NonNull Context context) {
        return com.bumptech.glide.c_2.e(context);
    }

    /**
     * May return null, so callers must check the result before using the directory.
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return com.bumptech.glide.c_2.l(context);
    }

    /**
     * @param cacheName The name of the cache subdirectory.
     */
    @Nullable
    public static File getNamedPhotoCacheDir(
            @NonNull Context context, @NonNull String cacheName) {
        return com.bumptech.glide.c_2.m(context, cacheName);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initWithBuilder(@NonNull Context context, @NonNull com.bumptech.glide.d_2 builder) {
        com.bumptech.glide.c_2.q(context, builder);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    @Deprecated
    public static void initWithGlide(com.bumptech.glide.c_2 glide) {
        com.bumptech.glide.c_2.r(glide);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void clearAll() {
        com.bumptech.glide.c_2.y();
    }

    @NonNull
    public static AppRequestManager with(@NonNull Activity activity) {
        return (AppRequestManager) com.bumptech.glide.c_2.C(activity);
    }

    /**
     * Takes the framework android.app.Fragment, while with2 is the variant for androidx fragments.
     */
    @Deprecated
    @NonNull
    public static AppRequestManager with(@NonNull Fragment fragment) {
        return (AppRequestManager) com.bumptech.glide.c_2.D(fragment);
    }

    @NonNull
    public static AppRequestManager withContext(@NonNull Context context) {
        return (AppRequestManager) com.bumptech.glide.c_2.E(context);
    }


    @NonNull
    public static AppRequestManager with(@NonNull View view) {
        return (AppRequestManager) com.bumptech.glide.c_2.F(view);
    }

    @NonNull
    public static AppRequestManager with2(@NonNull androidx.fragment.app.Fragment fragment) {
        return (AppRequestManager) com.bumptech.glide.c_2.G(fragment);
    }

    /**
     * Overload resolution picks this over with(Activity) whenever the argument's static type is
     * FragmentActivity, so the same object can reach different c_2 methods depending on how it is
     * typed.
     */
    @NonNull
    public static AppRequestManager with(@NonNull FragmentActivity activity) {
        return (AppRequestManager) com.bumptech.glide.c_2.H(activity);
    }


}
