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
        int imageSize = 180;

        GlideHelper.withContext(context)
                .u()
                .q(url)
                .w0(imageSize, imageSize)
                .G0(0.5f)
                .P0(new CenterCrop(), new RoundedCorners(8))
                .x0(R.drawable.ps_image_placeholder)
                .l1(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        int imageSize = 200;

        GlideHelper.withContext(context)
                .q(url)
                .w0(imageSize, imageSize)
                .i()
                .x0(R.drawable.ps_image_placeholder)
                .l1(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        GlideHelper.withContext(context)
                .q(url)
                .l1(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        GlideHelper.withContext(context)
                .q(url)
                .l1(imageView);
    }

    public void loadBitmap(@NonNull Context context, @NonNull String url,
                           int maxWidth, int maxHeight,
                           final OnCallbackListener<Bitmap> callback) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        GlideHelper.withContext(context)
                .u()
                .w0(maxWidth, maxHeight)
                .q(url)
                .i1(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                    @Override
                    public void j(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        if (callback != null) {
                            callback.onCall(resource);
                        }
                    }

                    @Override
                    public void m(@Nullable Drawable errorDrawable) {
                        if (callback != null) {
                            callback.onCall(null);
                        }
                    }

                    @Override
                    public void i(@Nullable Drawable placeholder) {

                    }
                });
    }

    @Override
    public void pauseRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        GlideHelper.withContext(context).R();
    }

    @Override
    public void resumeRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        GlideHelper.withContext(context).T();
    }
}
