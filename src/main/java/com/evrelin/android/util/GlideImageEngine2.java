/*
 * Image loader for the PictureSelector library, backed by Glide through GlideHelper. Every load
 * first asks ActivityCompatHelper whether the context can still take a request and returns quietly
 * if not, then builds a Glide request sized for its use: small rounded thumbnails for album
 * covers, fixed squares for the grid, full-size or bounded images for previews, and a bitmap
 * callback for callers needing raw pixels. One shared instance is handed out by getInstance.
 */
package com.evrelin.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.evrelin.android.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.braletro.slide.baselib.utils.GlideHelper;

public class GlideImageEngine2 implements ImageEngine {

    private static GlideImageEngine2 instance;

    private GlideImageEngine2() {
    }

    /**
     * Created on first call; the synchronized block with a second null check keeps two threads
     * from each building one.
     */
    public static GlideImageEngine2 getInstance() {
        if (instance == null) {
            synchronized (GlideImageEngine2.class) {
                if (instance == null) {
                    instance = new GlideImageEngine2();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadAlbumCover(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // The 180 px override is scaled by sizeMultiplier 0.5, so the cover decodes at about 90 x
        // 90 before the centre crop and 8 px corner rounding are applied in that order.
        int imageSize = 180;

        GlideHelper.withContext(context)
                .asBitmap()
                .load(url)
                .override(imageSize, imageSize)
                .sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Grid cells decode to 200 x 200 and are centre-cropped, with no rounding or down-scaling.
        int imageSize = 200;

        GlideHelper.withContext(context)
                .load(url)
                .override(imageSize, imageSize)
                .centerCrop()
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        // No override, so Glide sizes the image to the ImageView's own dimensions.
        GlideHelper.withContext(context)
                .load(url)
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // maxWidth and maxHeight become the target size handed to Glide.
        GlideHelper.withContext(context)
                .load(url)
                .override(maxWidth, maxHeight)
                .into(imageView);
    }

    /**
     * Delivers the decoded bitmap to the callback, or null when loading fails, so callers must
     * treat null as failure; a null callback is allowed and simply receives nothing.
     */
    public void loadBitmap(@NonNull Context context, @NonNull String url,
                           int maxWidth, int maxHeight,
                           final OnCallbackListener<Bitmap> callback) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        GlideHelper.withContext(context)
                .asBitmap()
                .override(maxWidth, maxHeight)
                .load(url)
                .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        if (callback != null) {
                            callback.onCall(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (callback != null) {
                            callback.onCall(null);
                        }
                    }

                    // Nothing is done when the request is cleared; the callback is not told.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    @Override
    public void pauseRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Pausing and resuming act on the request manager for this context, so calls should be
        // paired with the same context.
        GlideHelper.withContext(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        GlideHelper.withContext(context).resumeRequests();
    }
}
