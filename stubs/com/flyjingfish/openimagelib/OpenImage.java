/*
 * Stand-in for OpenImage: the builder that opens the full-screen image/video viewer. with(context)
 * starts a builder; the set* calls collect the items, the position to open at, the source view or
 * list, the theme, the fragment factories (video pages, upper layer) and the load options; show()
 * opens ViewPagerActivity, which pages through the items. The library's shared-element transition
 * from the source view is not reproduced: the source view and scale type are kept but only the
 * source list is used, to follow the viewed position when asked to.
 */
package com.flyjingfish.openimagelib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.enums.ImageDiskMode;
import com.flyjingfish.openimagelib.listener.SourceImageViewIdGet;
import com.flyjingfish.openimagelib.listener.UpperLayerFragmentCreate;
import com.flyjingfish.openimagelib.listener.VideoFragmentCreate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class OpenImage {

    private final Context context;
    final List<OpenImageUrl> openImageUrls = new ArrayList<>();
    int clickDataPosition;
    int clickViewPosition;
    WeakReference<ImageView> clickImageView;
    WeakReference<RecyclerView> clickRecyclerView;
    SourceImageViewIdGet<OpenImageUrl> sourceImageViewIdGet;
    ImageView.ScaleType srcImageViewScaleType;
    boolean autoSetScaleType;
    ImageDiskMode imageDiskMode = ImageDiskMode.CONTAIN_ORIGINAL;
    int openImageStyle;
    boolean autoScrollScanPosition;
    VideoFragmentCreate videoFragmentCreate;
    UpperLayerFragmentCreate upperLayerFragmentCreate;
    Bundle upperLayerBundle;
    boolean upperLayerFollowTouch;
    boolean upperLayerTouchingHide;

    private OpenImage(Context context) {
        this.context = context;
    }

    public static OpenImage with(Context context) {
        return new OpenImage(context);
    }

    public OpenImage setImageUrl(OpenImageUrl openImageUrl) {
        openImageUrls.clear();
        openImageUrls.add(openImageUrl);
        return this;
    }

    public OpenImage setImageUrlList(List<? extends OpenImageUrl> openImageUrls) {
        this.openImageUrls.clear();
        this.openImageUrls.addAll(openImageUrls);
        return this;
    }

    /**
     * The index, in the item list, of the item to open at.
     */
    public OpenImage setClickPosition(int clickDataPosition) {
        return setClickPosition(clickDataPosition, clickDataPosition);
    }

    /**
     * The index of the item to open at, and the position of its view in the source list.
     */
    public OpenImage setClickPosition(int clickDataPosition, int clickViewPosition) {
        this.clickDataPosition = clickDataPosition;
        this.clickViewPosition = clickViewPosition;
        return this;
    }

    public OpenImage setClickImageView(ImageView clickImageView) {
        this.clickImageView = new WeakReference<>(clickImageView);
        return this;
    }

    public OpenImage setClickRecyclerView(RecyclerView recyclerView, SourceImageViewIdGet<OpenImageUrl> sourceImageViewIdGet) {
        this.clickRecyclerView = new WeakReference<>(recyclerView);
        this.sourceImageViewIdGet = sourceImageViewIdGet;
        return this;
    }

    public OpenImage setSrcImageViewScaleType(ImageView.ScaleType srcImageViewScaleType, boolean autoSetScaleType) {
        this.srcImageViewScaleType = srcImageViewScaleType;
        this.autoSetScaleType = autoSetScaleType;
        return this;
    }

    public OpenImage setImageDiskMode(ImageDiskMode imageDiskMode) {
        this.imageDiskMode = imageDiskMode;
        return this;
    }

    /**
     * The theme the viewer activity is shown with.
     */
    public OpenImage setOpenImageStyle(int openImageStyle) {
        this.openImageStyle = openImageStyle;
        return this;
    }

    /**
     * Whether the source list scrolls along to the item being viewed.
     */
    public OpenImage setAutoScrollScanPosition(boolean autoScrollScanPosition) {
        this.autoScrollScanPosition = autoScrollScanPosition;
        return this;
    }

    public OpenImage setVideoFragmentCreate(VideoFragmentCreate videoFragmentCreate) {
        this.videoFragmentCreate = videoFragmentCreate;
        return this;
    }

    /**
     * The fragment laid over the pages, with its arguments; followTouch moves it with a
     * drag-to-close gesture, touchingHide hides it during one.
     */
    public OpenImage setUpperLayerFragmentCreate(UpperLayerFragmentCreate upperLayerFragmentCreate, Bundle bundle,
                                                 boolean followTouch, boolean touchingHide) {
        this.upperLayerFragmentCreate = upperLayerFragmentCreate;
        this.upperLayerBundle = bundle;
        this.upperLayerFollowTouch = followTouch;
        this.upperLayerTouchingHide = touchingHide;
        return this;
    }

    public void show() {
        if (openImageUrls.isEmpty()) {
            throw new IllegalArgumentException("No image or video was set to show");
        }
        if (clickDataPosition < 0 || clickDataPosition >= openImageUrls.size()) {
            throw new IllegalArgumentException("clickDataPosition " + clickDataPosition + " is outside the "
                    + openImageUrls.size() + " items");
        }
        Intent intent = new Intent(context, ViewPagerActivity.class);
        intent.putExtra(ViewPagerActivity.EXTRA_KEY, ViewPagerActivity.register(this));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    VideoFragmentCreate resolveVideoFragmentCreate() {
        return videoFragmentCreate != null ? videoFragmentCreate : OpenImageConfig.getInstance().getVideoFragmentCreate();
    }
}
