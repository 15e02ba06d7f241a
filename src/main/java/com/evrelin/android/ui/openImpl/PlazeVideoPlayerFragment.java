/*
 * Viewer page for a plaza post's video: PlazeGSYVideoPlayer, which has no bars of its own,
 * because the post's upper layer shows the author and actions over it. The video loops, and a tap
 * on the playing video counts as a tap on the page, so the upper layer shows or hides its bars.
 */
package com.evrelin.android.ui.openImpl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrelin.android.databinding.FragmentVideoPlayerPlazeBinding;
import com.flyjingfish.openimagelib.photoview.PhotoView;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class PlazeVideoPlayerFragment extends BaseVideoPageFragment {

    private FragmentVideoPlayerPlazeBinding binding;

    static PlazeVideoPlayerFragment newInstance() {
        PlazeVideoPlayerFragment fragment = new PlazeVideoPlayerFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_LOOP, true);
        args.putBoolean(ARG_CACHE, true);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentVideoPlayerPlazeBinding.inflate(inflater, container, false);
        // The cover carries the page's click listener once the base class has set it up.
        binding.videoPlayer.setOnSurfaceTapListener(() -> binding.videoPlayer.getCoverImageView().performClick());
        return binding.getRoot();
    }

    @Override
    protected GSYVideoPlayer getPlayer() {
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
