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

import com.bumptech.glide.load.resource.bitmap.e0_2;
import com.bumptech.glide.load.resource.bitmap.l_2;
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
            GlideHelper.withContext(context).q(url).l1(imageView);
        }
    }

    /**
     * 加载相册目录封面
     */
    @Override
    public void loadAlbumCover(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            // This chain differs from the grid chain in three ways: it starts with u(), it calls
            // G0(0.5f), and it passes an l_2 and an e0_2(8) to P0 in that order. The grid chain
            // calls i() instead of these.
            GlideHelper.withContext(context)
                    .u()
                    .q(url)
                    .w0(180, 180)
                    .G0(0.5f)
                    .P0(new l_2(), new e0_2(8))
                    .x0(R.drawable.ps_image_placeholder)
                    .l1(imageView);
        }
    }

    /**
     * 加载图片列表图片
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            GlideHelper.withContext(context)
                    .q(url)
                    .w0(180, 180)
                    .i()
                    .x0(R.drawable.ps_image_placeholder)
                    .l1(imageView);
        }
    }

    /**
     * 停止加载
     */
    @Override
    public void pauseRequests(Context context) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            GlideHelper.withContext(context).R();
        }
    }

    /**
     * 重新加载
     */
    @Override
    public void resumeRequests(Context context) {
        // Mirrors pauseRequests by calling T() where pause calls R(). Both are skipped when the
        // context fails the validity check.
        if (ActivityCompatHelper.assertValidRequest(context)) {
            GlideHelper.withContext(context).T();
        }
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String imageUrl, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        GlideHelper.withContext(context)
                .q(imageUrl)
                .l1(imageView);
    }
}
