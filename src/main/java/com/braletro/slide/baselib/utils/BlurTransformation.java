/*
 * Glide bitmap transformation that shrinks the source by an integer sampling factor and then hands
 * the reduced copy to FastBlur.blur with the configured radius. Instances with equal radius and
 * sampling compare equal, hash alike and write the same cache-key bytes, so results can be shared
 * between them.
 */
package com.braletro.slide.baselib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class BlurTransformation extends jp.wasabeef.glide.transformations.BitmapTransformation {

    private static final String ID = "com.glamour.im.utils.glide.BlurTransformation.1";
    private static final int VERSION = 1;

    private static final int DEFAULT_RADIUS = 25;
    private static final int DEFAULT_SAMPLING = 1;

    private final int radius;
    private final int sampling;

    public BlurTransformation() {
        this(DEFAULT_RADIUS, DEFAULT_SAMPLING);
    }

    public BlurTransformation(int radius) {
        this(radius, DEFAULT_SAMPLING);
    }

    public BlurTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(
            @NonNull Context context,
            @NonNull com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, @NonNull Bitmap toTransform,
            int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // This is integer division: a 1081x720 source with sampling 4 gives 270x180, dropping the
        // remainder pixels. sampling must be positive, because 0 throws ArithmeticException here.
        int scaledWidth = width / sampling;
        int scaledHeight = height / sampling;

        Bitmap bitmap = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);

        copyDensity(toTransform, bitmap);

        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/sampling makes the full-size source fit the reduced bitmap, and
        // FILTER_BITMAP_FLAG smooths the downscale.
        canvas.scale(1 / (float) sampling, 1 / (float) sampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);

        bitmap = jp.wasabeef.glide.transformations.internal.FastBlur.blur(bitmap, radius, true);

        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The cache key bytes are ID followed by radius and sampling as text.
        messageDigest.update((ID + radius + sampling)
                .getBytes(com.bumptech.glide.load.Key.CHARSET));
    }

    void copyDensity(@NonNull Bitmap source, @NonNull Bitmap target) {
        target.setDensity(source.getDensity());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BlurTransformation) {
            BlurTransformation other = (BlurTransformation) o;
            return other.radius == radius && other.sampling == sampling;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For example, radius 25 and sampling 1 give -979209405 + 25000 + 10 = -979184395.
        return -979209405 + radius * 1000 + sampling * 10;
    }

    @Override
    public String toString() {
        return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }

}
