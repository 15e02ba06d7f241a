/*
 * Subclass of Glide's RequestManager that makes every builder it hands out an AppRequestBuilder
 * and keeps its stored options as AppRequestOptions. The as() override is the single place
 * builders are created. The typed entry points (asBitmap, asDrawable, asGif, download and every
 * load overload) call the superclass and narrow the result to AppRequestBuilder; that cast holds
 * because the superclass builds its builders through as(). The entry points applyDefaultRequestOptions and setDefaultRequestOptions likewise call
 * the superclass and narrow the result to AppRequestManager, so chained calls keep the subtype.
 */
package com.braletro.slide.baselib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Request manager that hands out {@link AppRequestBuilder}s and keeps its options as {@link AppRequestOptions}.
 */
public class AppRequestManager extends RequestManager {

    /**
     * Every options object stored here ends up as an AppRequestOptions. A plain RequestOptions is
     * applied onto a fresh AppRequestOptions, which is stored in its place. An object that already
     * is an AppRequestOptions is stored as is, without that copy.
     */
    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        if (toSet instanceof AppRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new AppRequestOptions().apply(toSet));
        }
    }

    /**
     * Arguments go straight to the superclass; this class adds no fields of its own.
     */
    public AppRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode requestManagerTreeNode, @NonNull Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    /**
     * The result is narrowed so a caller can keep chaining on AppRequestManager; the cast holds
     * only while the superclass returns this manager.
     */
    @NonNull
    @Override
    public AppRequestManager addDefaultRequestListener(RequestListener<Object> listener) {
        return (AppRequestManager) super.addDefaultRequestListener(listener);
    }

    @NonNull
    @Override
    public synchronized AppRequestManager applyDefaultRequestOptions(@NonNull RequestOptions options) {
        return (AppRequestManager) super.applyDefaultRequestOptions(options);
    }

    /**
     * Builds each builder from the inherited glide and context fields plus this manager, so every
     * builder from the methods below is an AppRequestBuilder bound to this manager.
     */
    @NonNull
    @CheckResult
    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    /**
     * The cast depends on the superclass creating this builder through the overridden as(). Any
     * superclass path that built a plain RequestBuilder would throw ClassCastException here at
     * call time.
     */
    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>)super.asBitmap();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<Drawable> asDrawable() {
        return  (AppRequestBuilder<Drawable>)super.asDrawable();
    }

    /**
     * Same narrowing as asBitmap; asFile adds no logic of its own here.
     */
    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<File> asFile() {
        return (AppRequestBuilder<File>) super.asFile();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<GifDrawable> asGif() {
        return (AppRequestBuilder<GifDrawable>) super.asGif();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<File> download(@Nullable Object model) {
        return (AppRequestBuilder<File>) super.download(model);
    }

    /**
     * Same narrowing pattern; downloadOnly adds nothing beyond the cast.
     */
    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<File> downloadOnly() {
        return (AppRequestBuilder<File>) super.downloadOnly();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        return (AppRequestBuilder<Drawable>) super.load(bitmap);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return (AppRequestBuilder<Drawable>) super.load(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (AppRequestBuilder<Drawable>) super.load(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<Drawable> load(@Nullable File file) {
        return (AppRequestBuilder<Drawable>) super.load(file);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<Drawable> load(@DrawableRes @RawRes @Nullable Integer resourceId) {
        return (AppRequestBuilder<Drawable>) super.load(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<Drawable> load(@Nullable Object model) {
        return (AppRequestBuilder<Drawable>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<Drawable> load(@Nullable String string) {
        return (AppRequestBuilder<Drawable>) super.load(string);
    }

    /**
     * Carries the same deprecation as the Glide method it overrides, and still narrows like the
     * other load overloads.
     */
    @Deprecated
    @CheckResult
    @Override
    public AppRequestBuilder<Drawable> load(@Nullable URL url) {
        return (AppRequestBuilder<Drawable>) super.load(url);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<Drawable> load(@Nullable byte[] bytes) {
        return (AppRequestBuilder<Drawable>) super.load(bytes);
    }

    /**
     * Synchronized like applyDefaultRequestOptions; the result is narrowed so callers keep the AppRequestManager type.
     */
    @NonNull
    @Override
    public synchronized AppRequestManager setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        return (AppRequestManager) super.setDefaultRequestOptions(requestOptions);
    }
}
