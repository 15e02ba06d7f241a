/*
 * Viewer page for a video item. The page's layout comes from the subclass; its player shows the
 * item's cover while loading and plays getVideoUrl. Playback follows the page: it starts (or
 * resumes) when the page becomes the current one, pauses when the page leaves the screen, and the
 * engine is freed with the view. The arguments set by the factory choose looping (ARG_LOOP) and
 * whether the video is cached while it plays (ARG_CACHE).
 */
package com.evrelin.android.ui.openImpl;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.flyjingfish.openimagelib.BaseImageFragment;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public abstract class BaseVideoPageFragment extends BaseImageFragment<View> {

    static final String ARG_LOOP = "video_loop";
    static final String ARG_CACHE = "video_cache";

    /**
     * Last state the player reported; -1 until it is set up.
     */
    private int playerState = -1;

    protected abstract GSYVideoPlayer getPlayer();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        GSYVideoPlayer player = getPlayer();
        Bundle args = getArguments();
        boolean loop = args != null && args.getBoolean(ARG_LOOP, false);
        boolean cache = args == null || args.getBoolean(ARG_CACHE, true);
        player.setGSYStateUiListener(state -> playerState = state);
        player.setLooping(loop);
        // Before super, which loads the cover into the player's cover view.
        player.setUp(openImageBean == null ? null : openImageBean.getVideoUrl(), cache, "");
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void loadImageFinish(boolean isLoadImageSuccess) {
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoPlayer player = getPlayer();
        if (player == null || openImageBean == null) {
            return;
        }
        if (playerState == GSYVideoView.CURRENT_STATE_PAUSE) {
            player.onVideoResume();
        } else if (playerState != GSYVideoView.CURRENT_STATE_PLAYING
                && playerState != GSYVideoView.CURRENT_STATE_PREPAREING) {
            player.startPlayLogic();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoPlayer player = getPlayer();
        if (player != null) {
            player.onVideoPause();
        }
    }

    @Override
    public void onDestroyView() {
        GSYVideoPlayer player = getPlayer();
        if (player != null) {
            player.setGSYStateUiListener(null);
            player.release();
        }
        super.onDestroyView();
    }
}
