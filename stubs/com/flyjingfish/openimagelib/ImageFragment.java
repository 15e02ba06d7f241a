/*
 * Stand-in for OpenImage: the default viewer page, used for image items (and for video items when
 * no video fragment factory is set): the picture in a PhotoView with a spinner while it loads.
 */
package com.flyjingfish.openimagelib;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.flyjingfish.openimagelib.photoview.PhotoView;
import com.flyjingfish.openimagelib.widget.LoadingView;

public class ImageFragment extends BaseImageFragment<LoadingView> {

    private PhotoView photoView;
    private PhotoView smallCoverImageView;
    private LoadingView loadingView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.TRANSPARENT);
        smallCoverImageView = new PhotoView(inflater.getContext());
        root.addView(smallCoverImageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        photoView = new PhotoView(inflater.getContext());
        root.addView(photoView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView = new LoadingView(inflater.getContext());
        root.addView(loadingView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    protected PhotoView getSmallCoverImageView() {
        return smallCoverImageView;
    }

    @Override
    protected PhotoView getPhotoView() {
        return photoView;
    }

    @Override
    protected LoadingView getLoadingView() {
        return loadingView;
    }

    @Override
    protected void loadImageFinish(boolean isLoadImageSuccess) {
    }
}
