/*
 * Stand-in for OpenImage: the base of a viewer page that shows one item's picture. Before the
 * view exists it reads its item (openImageBean), its position (showPosition) and the position the
 * viewer opened at (clickPosition). Once the view is created it shows the loading view, loads the
 * picture (the image, or a video's cover) into getPhotoView() with Glide under the viewer's disk
 * mode, hides the loading view and the small cover, and calls loadImageFinish. A tap on the
 * picture is passed to the viewer as a page tap.
 */
package com.flyjingfish.openimagelib;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.enums.ImageDiskMode;
import com.flyjingfish.openimagelib.enums.MediaType;
import com.flyjingfish.openimagelib.photoview.PhotoView;

public abstract class BaseImageFragment<T extends View> extends BaseInnerFragment {

    protected OpenImageUrl openImageBean;
    protected int showPosition;
    protected int clickPosition;

    protected abstract PhotoView getSmallCoverImageView();

    protected abstract PhotoView getPhotoView();

    protected abstract T getLoadingView();

    protected abstract void loadImageFinish(boolean isLoadImageSuccess);

    protected void showLoading(T loadingView) {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    protected void hideLoading(T loadingView) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        OpenImage openImage = args == null ? null : ViewPagerActivity.session(args.getString(ARG_KEY));
        if (openImage != null) {
            showPosition = args.getInt(ARG_POSITION);
            clickPosition = openImage.clickDataPosition;
            if (showPosition >= 0 && showPosition < openImage.openImageUrls.size()) {
                openImageBean = openImage.openImageUrls.get(showPosition);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PhotoView photoView = getPhotoView();
        if (photoView != null) {
            photoView.setOnClickListener(v -> {
                if (getActivity() instanceof ViewPagerActivity) {
                    ((ViewPagerActivity) getActivity()).onPageClicked(this, openImageBean, showPosition);
                }
            });
        }
        loadPicture(photoView);
    }

    private void loadPicture(PhotoView photoView) {
        final T loadingView = getLoadingView();
        String url = null;
        if (openImageBean != null) {
            url = openImageBean.getType() == MediaType.VIDEO || TextUtils.isEmpty(openImageBean.getImageUrl())
                    ? openImageBean.getCoverImageUrl() : openImageBean.getImageUrl();
        }
        if (photoView == null || TextUtils.isEmpty(url)) {
            hideLoading(loadingView);
            loadImageFinish(false);
            return;
        }
        showLoading(loadingView);
        OpenImage openImage = ViewPagerActivity.session(getArguments() == null ? null : getArguments().getString(ARG_KEY));
        ImageDiskMode diskMode = openImage == null ? ImageDiskMode.CONTAIN_ORIGINAL : openImage.imageDiskMode;
        Glide.with(this)
                .load(url)
                .diskCacheStrategy(diskCacheStrategy(diskMode))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                        finishLoading(loadingView, false);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                        finishLoading(loadingView, true);
                        return false;
                    }
                })
                .into(photoView);
    }

    private void finishLoading(T loadingView, boolean success) {
        hideLoading(loadingView);
        PhotoView smallCover = getSmallCoverImageView();
        if (smallCover != null) {
            smallCover.setVisibility(View.GONE);
        }
        loadImageFinish(success);
    }

    private static DiskCacheStrategy diskCacheStrategy(ImageDiskMode mode) {
        switch (mode) {
            case RESULT:
                return DiskCacheStrategy.RESOURCE;
            case NONE:
                return DiskCacheStrategy.NONE;
            case CONTAIN_ORIGINAL:
            default:
                return DiskCacheStrategy.ALL;
        }
    }
}
