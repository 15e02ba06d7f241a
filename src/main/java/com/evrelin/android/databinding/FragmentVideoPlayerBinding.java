/*
 * Binds the fragment_video_player layout, a FrameLayout root holding a single MyVideoPlayer, to a
 * typed field. Both inflate overloads end in bind. bind requires the video_player child and throws
 * if it is absent, so videoPlayer is never null on a built binding.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.braletro.slide.baselib.videoplayer.MyVideoPlayer;

public final class FragmentVideoPlayerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MyVideoPlayer videoPlayer;

    private FragmentVideoPlayerBinding(@NonNull FrameLayout rootView,
            @NonNull MyVideoPlayer videoPlayer) {
        this.rootView = rootView;
        this.videoPlayer = videoPlayer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned view is the layout root and not parent.
        // addView below attaches it only on request.
        View root = inflater.inflate(R.layout.fragment_video_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVideoPlayerBinding bind(@NonNull View rootView) {
        // When a view is missing, id holds the id that was not found.
        int id;
        // A one-step form of the labelled-block pattern: a missing video_player breaks out with id
        // set, skipping the constructor.
        missingId: {
            id = R.id.video_player;
            MyVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayer == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new FragmentVideoPlayerBinding((FrameLayout) rootView, videoPlayer);
        }
        // The message carries the resource name of video_player, the only id this method can
        // report.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
