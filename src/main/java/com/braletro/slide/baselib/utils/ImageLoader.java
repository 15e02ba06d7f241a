/*
 * Single-instance helpers that load an image from a path string, a File or a drawable resource id
 * into an ImageView through GlideHelper.withContext. Each helper follows the same chain: build a
 * Transformation array, wrap it in a fresh RequestOptions via transform and sometimes add a size
 * override, then pass placeholderId to placeholder, errorDrawableId to error and an optional listener to listener,
 * ending with into(imageView). Corner radii arrive in dp and go through dpToPx against the
 * application's display density, while override width and height are passed on as pixels. No state
 * is kept between calls; each call builds new options.
 */
package com.braletro.slide.baselib.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.braletro.slide.baselib.BaseApp;

import java.io.File;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * An enum with one constant gives a single shared instance; callers reach the helpers through
 * ImageLoader.INSTANCE.
 */
public enum ImageLoader {
    INSTANCE;

    /**
     * The radius r is in dp and must convert to at least 1 px, because Glide's RoundedCorners
     * requires a radius above 0. With r = 0, dpToPx returns (int) 0.5 = 0, and building the array
     * throws IllegalArgumentException before any load starts.
     */
    public void loadRounded(Context context, String path, ImageView imageView, int r) {
        Transformation[] transformations = {
                new CenterCrop(),
                new RoundedCorners(dpToPx(r))
        };

        // A new RequestOptions is made per call; applying it after load(path) merges it into this
        // one request only, so nothing carries over to later loads.
        RequestOptions options = new RequestOptions()
                .transform(transformations);

        GlideHelper.withContext(context)
                .load(path)
                .apply(options)
                .into(imageView);
    }
    /**
     * Same chain as loadRounded, plus placeholderId passed to placeholder and errorDrawableId passed to error
     * before the options are applied.
     */
    public void loadRoundedWithPlaceholders(Context context, String path, ImageView imageView, int r, @DrawableRes int placeholderId, @DrawableRes int errorDrawableId) {
        Transformation[] transformations = {
                new CenterCrop(),
                new RoundedCorners(dpToPx(r))
        };

        RequestOptions options = new RequestOptions()
                .transform(transformations);

        GlideHelper.withContext(context)
                .load(path)
                .placeholder(placeholderId)
                .error(errorDrawableId)
                .apply(options)
                .into(imageView);
    }

    /**
     * The listener is typed for Drawable because load(String) yields an
     * AppRequestBuilder<Drawable>. It is attached through listener after the options are applied.
     */
    public void loadRoundedWithListener(Context context, String path, ImageView imageView, int r,
                                        @DrawableRes int placeholderId, @DrawableRes int errorDrawableId,
                                        RequestListener<Drawable> listener) {
        Transformation[] transformations = {
                new CenterCrop(),
                new RoundedCorners(dpToPx(r))
        };

        RequestOptions options = new RequestOptions()
                .transform(transformations);

        GlideHelper.withContext(context)
                .load(path)
                .placeholder(placeholderId)
                .error(errorDrawableId)
                .apply(options)
                .listener(listener)
                .into(imageView);
    }

    /**
     * Uses the wasabeef RoundedCornersTransformation with a margin of 0, so only the corners named
     * by corners are rounded. For example, CornerType.TOP rounds just the two upper corners.
     */
    public void loadRoundedCorners(Context context, String path, ImageView imageView, int r, RoundedCornersTransformation.CornerType corners) {
        Transformation[] transformations = {
                new CenterCrop(),
                new RoundedCornersTransformation(dpToPx(r), 0, corners)
        };

        RequestOptions options = new RequestOptions()
                .transform(transformations);

        GlideHelper.withContext(context)
                .load(path)
                .apply(options)
                .into(imageView);
    }

    /**
     * thumbnailSize is used only as the corner radius in dp; for example, 12f at densityDpi 320
     * gives 12 * 2 + 0.5 = 24.5, cast to 24 px. One options object is shared by the main request
     * and by the second request passed to thumbnail. That second request loads the drawable resource
     * placeholderId, so both requests get CenterCrop and the same rounding.
     */
    public void loadRoundedWithThumbnail(Context context, String path, ImageView imageView, float thumbnailSize, @DrawableRes int placeholderId) {
        Transformation[] transformations = {
                new CenterCrop(),
                new RoundedCorners(dpToPx(thumbnailSize))
        };

        RequestOptions options = new RequestOptions()
                .transform(transformations);

        GlideHelper.withContext(context)
                .load(path)
                .thumbnail(
                        GlideHelper.withContext(context)
                                .load(placeholderId)
                                .apply(options)
                )
                .apply(options)
                .into(imageView);
    }

    /**
     * width and height go to override unconverted, as pixels, while r still goes through dpToPx.
     * For example, r = 4 at densityDpi 480 gives a 12 px radius, whatever width and height are.
     */
    public void loadRoundedWithSize(Context context, String path, ImageView imageView, int r, int width ,int height) {
        Transformation[] transformations = {
                new CenterCrop(),
                new RoundedCorners(dpToPx(r))
        };

        RequestOptions options = new RequestOptions()
                .transform(transformations)
                .override(width, height);

        GlideHelper.withContext(context)
                .load(path)
                .apply(options)
                .into(imageView);
    }

    /**
     * Only a size override in pixels; no transformations, placeholder or error resources are set.
     */
    public void loadWithSize(Context context, String path, ImageView imageView, int width ,int height) {

        RequestOptions options = new RequestOptions()
                .override(width, height);

        GlideHelper.withContext(context)
                .load(path)
                .apply(options)
                .into(imageView);
    }

    /**
     * The chain always holds three steps in this order: CenterCrop, then BlurTransformation, then CircleCrop.
     */
    public void loadCropped(Context context, String path, ImageView imageView) {
        Transformation[] transformations = {
                new CenterCrop(),
                new BlurTransformation(),
                new CircleCrop()
        };

        RequestOptions options = new RequestOptions()
                .transform(transformations);

        GlideHelper.withContext(context)
                .load(path)
                .apply(options)
                .into(imageView);
    }

    /**
     * Unlike loadCropped, this chain has no CenterCrop step, only BlurTransformation then CircleCrop. Here the
     * options are applied before placeholder and error, the reverse of the order used by the other placeholder
     * helpers.
     */
    public void loadCroppedWithPlaceholders(Context context, String path, ImageView imageView, @DrawableRes int placeholderId, @DrawableRes int errorDrawableId) {
        Transformation[] transformations = {
                new BlurTransformation(),
                new CircleCrop()
        };

        RequestOptions options = new RequestOptions()
                .transform(transformations);

        GlideHelper.withContext(context)
                .load(path)
                .apply(options)
                .placeholder(placeholderId)
                .error(errorDrawableId)
                .into(imageView);
    }

    /**
     * File source with the chain CenterCrop, BlurTransformation, RoundedCorners. The same rule as in
     * loadRounded applies: r must give at least 1 px.
     */
    public void loadFileCroppedRounded(Context context, File file, ImageView imageView, int r, @DrawableRes int placeholderId, @DrawableRes int errorDrawableId) {
        Transformation[] transformations = {
                new CenterCrop(),
                new BlurTransformation(),
                new RoundedCorners(dpToPx(r))
        };

        RequestOptions options = new RequestOptions()
                .transform(transformations);

        GlideHelper.withContext(context)
                .load(file)
                .placeholder(placeholderId)
                .error(errorDrawableId)
                .apply(options)
                .into(imageView);
    }

    /**
     * String-path counterpart of loadFileCroppedRounded, without placeholder or error resources.
     */
    public void loadCroppedRounded(Context context, String path, ImageView imageView, int r) {
        Transformation[] transformations = {
                new CenterCrop(),
                new BlurTransformation(),
                new RoundedCorners(dpToPx(r))
        };

        RequestOptions options = new RequestOptions()
                .transform(transformations);

        GlideHelper.withContext(context)
                .load(path)
                .apply(options)
                .into(imageView);
    }

    /**
     * Same blur-and-round chain as loadCroppedRounded, with placeholderId passed to placeholder and
     * errorDrawableId passed to error before the options.
     */
    public void loadCroppedRoundedWithPlaceholders(Context context, String path, ImageView imageView, int r, @DrawableRes int placeholderId, @DrawableRes int errorDrawableId) {
        Transformation[] transformations = {
                new CenterCrop(),
                new BlurTransformation(),
                new RoundedCorners(dpToPx(r))
        };

        RequestOptions options = new RequestOptions()
                .transform(transformations);

        GlideHelper.withContext(context)
                .load(path)
                .placeholder(placeholderId)
                .error(errorDrawableId)
                .apply(options)
                .into(imageView);
    }

    /**
     * The int resId is boxed and picks load(Integer) over load(Object), so the request is for a
     * resource id and not a path.
     */
    public void loadResourceCropped(Context context, int resId, ImageView imageView) {
        Transformation[] transformations = {
                new CenterCrop(),
                new BlurTransformation()
        };

        RequestOptions options = new RequestOptions()
                .transform(transformations);

        GlideHelper.withContext(context)
                .load(resId)
                .apply(options)
                .into(imageView);
    }
    /**
     * Same two-step chain as loadResourceCropped, CenterCrop then BlurTransformation, but the source is a
     * path string.
     */
    public void loadCroppedSimple(Context context, String path, ImageView imageView) {
        Transformation[] transformations = {
                new CenterCrop(),
                new BlurTransformation()
        };

        RequestOptions options = new RequestOptions()
                .transform(transformations);

        GlideHelper.withContext(context)
                .load(path)
                .apply(options)
                .into(imageView);
    }

    /**
     * Blur chain without CircleCrop, with placeholder and error resources set before the options are
     * applied.
     */
    public void loadCroppedWithErrorPlaceholder(Context context, String path, ImageView imageView, @DrawableRes int placeholderId, @DrawableRes int errorDrawableId) {
        Transformation[] transformations = {
                new CenterCrop(),
                new BlurTransformation()
        };

        RequestOptions options = new RequestOptions()
                .transform(transformations);

        GlideHelper.withContext(context)
                .load(path)
                .placeholder(placeholderId)
                .error(errorDrawableId)
                .apply(options)
                .into(imageView);
    }

    /**
     * Blur chain plus a size override on the same options object; width and height are pixels.
     */
    public void loadCroppedWithSize(Context context, String path, ImageView imageView, int width ,int height) {
        Transformation[] transformations = {
                new CenterCrop(),
                new BlurTransformation()
        };

        RequestOptions options = new RequestOptions()
                .transform(transformations)
                .override(width, height);

        GlideHelper.withContext(context)
                .load(path)
                .apply(options)
                .into(imageView);
    }

    /**
     * Only CenterCrop and CircleCrop, with no blur or rounding; resId goes to load(Integer) as in
     * loadResourceCropped.
     */
    public void loadResourceWithTransform(Context context, int resId, ImageView imageView) {
        Transformation[] transformations = {
                new CenterCrop(),
                new CircleCrop()
        };

        RequestOptions options = new RequestOptions()
                .transform(transformations);

        GlideHelper.withContext(context)
                .load(resId)
                .apply(options)
                .into(imageView);
    }
    /**
     * File source with CenterCrop and CircleCrop, plus placeholder and error resources.
     */
    public void loadFileCropped(Context context, File file, ImageView imageView, @DrawableRes int placeholderId, @DrawableRes int errorDrawableId) {
        Transformation[] transformations = {
                new CenterCrop(),
                new CircleCrop()
        };

        RequestOptions options = new RequestOptions()
                .transform(transformations);

        GlideHelper.withContext(context)
                .load(file)
                .placeholder(placeholderId)
                .error(errorDrawableId)
                .apply(options)
                .into(imageView);
    }

    /**
     * String-path counterpart of loadResourceWithTransform, using the same CenterCrop and CircleCrop chain.
     */
    public void loadStringWithTransform(Context context, String path, ImageView imageView) {
        Transformation[] transformations = {
                new CenterCrop(),
                new CircleCrop()
        };

        RequestOptions options = new RequestOptions()
                .transform(transformations);

        GlideHelper.withContext(context)
                .load(path)
                .apply(options)
                .into(imageView);

    }

    /**
     * Same chain as loadStringWithTransform, with placeholderId passed to placeholder and errorDrawableId
     * passed to error before the options.
     */
    public void loadStringWithPlaceholders(Context context, String path, ImageView imageView, @DrawableRes int placeholderId, @DrawableRes int errorDrawableId) {
        Transformation[] transformations = {
                new CenterCrop(),
                new CircleCrop()
        };

        RequestOptions options = new RequestOptions()
                .transform(transformations);

        GlideHelper.withContext(context)
                .load(path)
                .placeholder(placeholderId)
                .error(errorDrawableId)
                .apply(options)

                .into(imageView);
    }

    /**
     * Adds a pixel override to the same options object right after transform.
     */
    public void loadStringWithSize(Context context, String path, ImageView imageView, int width ,int height) {
        Transformation[] transformations = {
                new CenterCrop(),
                new CircleCrop()
        };

        RequestOptions options = new RequestOptions()
                .transform(transformations)
                .override(width, height);

        GlideHelper.withContext(context)
                .load(path)
                .apply(options)
                .into(imageView);

    }
    /**
     * No RequestOptions at all; only placeholder and error resources are set on a File load.
     */
    public void loadFileWithPlaceholders(Context context, File file, ImageView imageView, @DrawableRes int placeholderId, @DrawableRes int errorDrawableId) {
        GlideHelper.withContext(context)
                .load(file)
                .placeholder(placeholderId)
                .error(errorDrawableId)
                .into(imageView);
    }

    /**
     * asGif() comes before load, so the builder's resource type is GifDrawable rather than
     * Drawable for the whole chain.
     */
    public void loadGif(Context context, String path, ImageView imageView, @DrawableRes int placeholderId, @DrawableRes int errorDrawableId) {

        GlideHelper.withContext(context)
                .asGif()
                .load(path)
                .placeholder(placeholderId)
                .error(errorDrawableId)
                .into(imageView);
    }

    /**
     * Same as loadGif, with a pixel override merged in after the placeholder and error resources.
     */
    public void loadGifWithSize(Context context, String path, ImageView imageView, int width, int height, @DrawableRes int placeholderId, @DrawableRes int errorDrawableId) {

        GlideHelper.withContext(context)
                .asGif()
                .load(path)
                .placeholder(placeholderId)
                .error(errorDrawableId)
                .apply(
                        new RequestOptions().override(width, height)
                )
                .into(imageView);
    }
    /**
     * No options are applied here, so only whatever defaults the manager already holds take
     * effect.
     */
    public void loadPlain(Context context, String path, ImageView imageView) {
        GlideHelper.withContext(context)
                .load(path)
                .into(imageView);
    }

    public void loadWithPlaceholder(Context context, String path, ImageView imageView, int placeholderId, @DrawableRes int errorDrawableId) {
        GlideHelper.withContext(context)
                .load(path)
                .placeholder(placeholderId)
                .error(errorDrawableId)
                .into(imageView);
    }

    /**
     * Passing -1 for placeholderId or errorDrawableId skips that call. For example, (-1,
     * someErrorId) sets only the error resource, while (-1, -1) sets neither.
     */
    public void loadWithOptionalPlaceholders(Context context, String path, ImageView imageView, int width, int height, @DrawableRes int placeholderId, @DrawableRes int errorDrawableId) {
        AppRequestBuilder<Drawable> builder = GlideHelper.withContext(context)
                .load(path);

        if (placeholderId != -1) {
            builder.placeholder(placeholderId);
        }

        if (errorDrawableId != -1) {
            builder.error(errorDrawableId);
        }

        // The override is applied whether or not either resource was set; width and height are
        // pixels.
        builder.apply(
                new RequestOptions().override(width, height)
        )
            .into(imageView);
    }

    /**
     * The listener is attached through listener after the placeholder and error resources are set.
     */
    public void loadWithPlaceholderListener(Context context, String path, ImageView imageView, int placeholderId, @DrawableRes int errorDrawableId, RequestListener<Drawable> listener) {
        GlideHelper.withContext(context)
                .load(path)
                .placeholder(placeholderId)
                .error(errorDrawableId)
                .listener(listener)
                .into(imageView);
    }
    /**
     * Rounds with the wasabeef RoundedCornersTransformation at a margin of 0 and its default
     * corner type, not with Glide's RoundedCorners as in loadFileRoundedWithPlaceholders.
     */
    public void loadFileRounded(Context context, File file, ImageView imageView, int r) {
        Transformation[] transformations = {
                new CenterCrop(),
                new RoundedCornersTransformation(dpToPx(r),0)
        };

        RequestOptions options = new RequestOptions()
                .transform(transformations);

        GlideHelper.withContext(context)
                .load(file)
                .apply(options)
                .into(imageView);
    }

    /**
     * File counterpart of loadRoundedWithPlaceholders; Glide's RoundedCorners needs r to give at
     * least 1 px.
     */
    public void loadFileRoundedWithPlaceholders(Context context, File file, ImageView imageView, int r, @DrawableRes int placeholderId, @DrawableRes int errorDrawableId) {
        Transformation[] transformations = {
                new CenterCrop(),
                new RoundedCorners(dpToPx(r))
        };

        RequestOptions options = new RequestOptions()
                .transform(transformations);

        GlideHelper.withContext(context)
                .load(file)
                .placeholder(placeholderId)
                .error(errorDrawableId)
                .apply(options)
                .into(imageView);
    }

    /**
     * File counterpart of loadRoundedCorners, rounding only the corners named by corners.
     */
    public void loadFileRoundedCorners(Context context, File file, ImageView imageView, int r, RoundedCornersTransformation.CornerType corners) {
        Transformation[] transformations = {
                new CenterCrop(),
                new RoundedCornersTransformation(dpToPx(r), 0, corners)
        };

        RequestOptions options = new RequestOptions()
                .transform(transformations);

        GlideHelper.withContext(context)
                .load(file)
                .apply(options)
                .into(imageView);
    }

    /**
     * Scales dp against the 160 dpi baseline and adds 0.5 before the int cast to round to the
     * nearest pixel. For example, dp = 8 at densityDpi 480 gives 8 * 3 + 0.5 = 24.5, cast to 24;
     * dp = 10 at 420 gives 26.25 + 0.5 = 26.75, cast to 26. A negative dp is not rounded to
     * nearest: -1 at 160 gives -0.5, cast to 0.
     */
    public static int dpToPx(float dp) {
        // Density comes from BaseApp's resources rather than the caller's Context, which lets this
        // method stay static. BaseApp.getInstance() must return an instance by the time of the
        // call.
        int densityDpi = BaseApp.getInstance().getResources().getDisplayMetrics().densityDpi;
        return (int) (dp * (densityDpi / 160f) + 0.5f);
    }

}
