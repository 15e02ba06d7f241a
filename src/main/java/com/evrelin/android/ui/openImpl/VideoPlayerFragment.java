/*
 * Viewer page that plays a video full screen in the fragment_video_player layout's MyVideoPlayer,
 * with its top and bottom controls.
 */
package com.evrelin.android.ui.openImpl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrelin.android.databinding.FragmentVideoPlayerBinding;
import com.flyjingfish.openimagelib.photoview.PhotoView;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * Hands the full-screen player's views to BaseVideoPageFragment through the four getters below;
 * the getters other than getPlayer dereference binding, so they need onCreateView to have run
 * first.
 */
public class VideoPlayerFragment extends BaseVideoPageFragment {

    private FragmentVideoPlayerBinding binding;

    /**
     * Stores the loop and cache flags in the arguments under ARG_LOOP and ARG_CACHE, so they come
     * back when the fragment is recreated from its arguments; the plaza page always sets both to
     * true.
     */
    static VideoPlayerFragment newInstance(boolean loop, boolean cache) {
        VideoPlayerFragment fragment = new VideoPlayerFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_LOOP, loop);
        args.putBoolean(ARG_CACHE, cache);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here: the view is returned, and the fragment manager adds it to container.
        binding = FragmentVideoPlayerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected GSYVideoPlayer getPlayer() {
        // Returns null before onCreateView has inflated the layout, instead of throwing.
        return binding == null ? null : binding.videoPlayer;
    }

    @Override
    protected PhotoView getSmallCoverImageView() {
        return binding.videoPlayer.getSmallCoverImageView();
    }

    @Override
    protected PhotoView getPhotoView() {
        return binding.videoPlayer.getCoverImageView();
    }

    @Override
    protected View getLoadingView() {
        return binding.videoPlayer.getLoadingView();
    }
}
