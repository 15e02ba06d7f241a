/*
 * Implements the picture selector's ImageEngine by passing every load, pause and resume call to
 * the object returned by GlideHelper.withContext(context). Each method first asks
 * ActivityCompatHelper.assertValidRequest whether the context is usable, and does nothing when it
 * is not. Plain loads pass only the url and the target view. Cover and grid loads also add builder
 * calls with 180, 180 and the ps_image_placeholder drawable before the view is handed over.
 */
package app.imageload;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.evrelin.android.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.braletro.slide.baselib.utils.GlideHelper;

/**
 * @Description: load image engine implements
 */

public enum GlideImageEngine implements ImageEngine {
    /**
     * The single enum constant is the one shared engine, and it has no fields, so callers share no
     * state through it.
     */
    INSTANCE;

    /**
     * 加载图片
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            GlideHelper.withContext(context).load(url).into(imageView);
        }
    }

    /**
     * 加载相册目录封面
     */
    @Override
    public void loadAlbumCover(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            // This chain differs from the grid chain in three ways: it starts with asBitmap(), it calls
            // sizeMultiplier(0.5f), and it passes a CenterCrop and a RoundedCorners(8) to transform in that order. The grid chain
            // calls centerCrop() instead of these.
            GlideHelper.withContext(context)
                    .asBitmap()
                    .load(url)
                    .override(180, 180)
                    .sizeMultiplier(0.5f)
                    .transform(new CenterCrop(), new RoundedCorners(8))
                    .placeholder(R.drawable.ps_image_placeholder)
                    .into(imageView);
        }
    }

    /**
     * 加载图片列表图片
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            GlideHelper.withContext(context)
                    .load(url)
                    .override(180, 180)
                    .centerCrop()
                    .placeholder(R.drawable.ps_image_placeholder)
                    .into(imageView);
        }
    }

    /**
     * 停止加载
     */
    @Override
    public void pauseRequests(Context context) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            GlideHelper.withContext(context).pauseRequests();
        }
    }

    /**
     * 重新加载
     */
    @Override
    public void resumeRequests(Context context) {
        // Mirrors pauseRequests by calling resumeRequests() where pause calls pauseRequests(). Both are skipped when the
        // context fails the validity check.
        if (ActivityCompatHelper.assertValidRequest(context)) {
            GlideHelper.withContext(context).resumeRequests();
        }
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String imageUrl, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        GlideHelper.withContext(context)
                .load(imageUrl)
                .override(maxWidth, maxHeight)
                .into(imageView);
    }
}
