/*
 * Binds the fragment_video_player_plaze layout, a FrameLayout root holding one
 * PlazeGSYVideoPlayer. inflate creates the tree, optionally attaches it, and hands the root to
 * bind. bind fetches the player by id and either builds the binding or throws naming the missing
 * id.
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
import com.evrelin.android.ui.openImpl.PlazeGSYVideoPlayer;

public final class FragmentVideoPlayerPlazeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final PlazeGSYVideoPlayer videoPlayer;

    private FragmentVideoPlayerPlazeBinding(@NonNull FrameLayout rootView,
            @NonNull PlazeGSYVideoPlayer videoPlayer) {
        this.rootView = rootView;
        this.videoPlayer = videoPlayer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideoPlayerPlazeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoPlayerPlazeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout root for bind. An optional parent
        // only supplies layout params until addView attaches the root.
        View root = inflater.inflate(R.layout.fragment_video_player_plaze, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVideoPlayerPlazeBinding bind(@NonNull View rootView) {
        // When a view is missing, id holds the id that was not found.
        int id;
        missingId: {
            id = R.id.video_player;
            // This id is also used by the fragment_video_player layout. The lookup is scoped to
            // this rootView, and the result is assigned to PlazeGSYVideoPlayer, so a view of
            // another type under that id throws ClassCastException here.
            PlazeGSYVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayer == null) {
                break missingId;
            }

            // Built only after the player was found. The root is cast to FrameLayout, which throws
            // if the layout root is some other type.
            return new FragmentVideoPlayerPlazeBinding((FrameLayout) rootView, videoPlayer);
        }
        // Reached only when video_player was not found under rootView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
