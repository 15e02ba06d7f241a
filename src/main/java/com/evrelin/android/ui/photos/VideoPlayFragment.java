/*
 * Plays one video as a page of MoviesActivity and talks to it through an activity-scoped
 * CloseViewModel. newInstance stores the item, report id and two indexes as arguments, and
 * onCreate reads them back. onViewCreated subscribes to the model's c, d and
 * e values, takes the player's video key and starts playback. Pause and destroy stop or
 * release players through PlayerManager, matched by the activity's toString; resume resets the
 * player by its own key.
 */
package com.evrelin.android.ui.photos;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.evrelin.android.R;
import com.evrelin.android.bean.VideosItem;
import com.evrelin.android.databinding.ItemViewVideosBinding;
import com.braletro.slide.baselib.mvpframe.BaseFragment;
import com.braletro.slide.baselib.videoplayer.PlayerManager;

public class VideoPlayFragment extends BaseFragment<ItemViewVideosBinding> {
    private static final String KEY_VIDEO_ITEM = "videoItem";
    private static final String KEY_USER_STRING_ID = "userStringId";
    private static final String KEY_REPORT_POSITION = "reportPosition";
    private static final String KEY_SELECT_INDEX = "selectIndex";
    private static final String KEY_OWN_POSITION = "ownPosition";
    private VideosItem videoItem;
    /**
     * Set in onViewCreated; until then onPause and onResume skip the player.
     */
    private String videoKey;
    private String userId;
    /**
     * Mirrors the model's c value, which is read only while the view is built.
     */
    private boolean ready;
    private int reportPosition;
    private int selectIndex;
    private int ownPosition;

    public static Fragment newInstance(VideosItem video, String userId, int reportPosition, int selectIndex, int ownPosition) {
        VideoPlayFragment fragment = new VideoPlayFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_VIDEO_ITEM, video);
        args.putString(KEY_USER_STRING_ID, userId);
        args.putInt(KEY_REPORT_POSITION, reportPosition);
        args.putInt(KEY_SELECT_INDEX, selectIndex);
        args.putInt(KEY_OWN_POSITION, ownPosition);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Every fragment observing e hides its surface and stops, whatever key is sent.
     */
    private void hideSurface(String key) {
        binding.videoPlayer.findViewById(R.id.surface_container).setVisibility(View.GONE);
        binding.videoPlayer.stopPlayback();
    }

    private void setReady(Boolean it) {
        ready = it;
    }

    private void releasePlayer(String key) {
        binding.videoPlayer.stopPlayback();
    }

    /**
     * Posts 1 to a for the activity's observer to handle.
     */
    private static void onBackClicked(MoviesActivity.CloseViewModel cvm, View v) {
        cvm.a.setValue(1);
    }

    /**
     * On player state 2 this page's item is published as b.
     */
    private void onPlayerStateChanged(MoviesActivity.CloseViewModel cvm, int i) {
        if (i == 2) {
            cvm.b.setValue(videoItem);
        }
    }

    @Override
    protected ItemViewVideosBinding createBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return ItemViewVideosBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoItem = (VideosItem) getArguments().getSerializable(KEY_VIDEO_ITEM);
        userId = getArguments().getString(KEY_USER_STRING_ID);
        reportPosition = getArguments().getInt(KEY_REPORT_POSITION, 0);
        selectIndex = getArguments().getInt(KEY_SELECT_INDEX, 0);
        ownPosition = getArguments().getInt(KEY_OWN_POSITION, 0);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the players registered under the activity's toString, a key all pages of that
        // activity share.
        PlayerManager.releaseMatchingInternal(requireActivity().toString());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoKey != null) {
            // 暂停相关播放器
            PlayerManager.stopMatching(requireActivity().toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoKey != null) {
            PlayerManager.resetPlayer(videoKey);
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so every page and the activity share one model.
        MoviesActivity.CloseViewModel cvm = new ViewModelProvider(requireActivity()).get(MoviesActivity.CloseViewModel.class);
        cvm.c.observe(getViewLifecycleOwner(), this::setReady);
        cvm.d.observe(getViewLifecycleOwner(), this::releasePlayer);
        cvm.e.observe(getViewLifecycleOwner(), this::hideSurface);
        videoKey = binding.videoPlayer.getVideoKey();
        binding.videoPlayer.findViewById(R.id.back).setOnClickListener(v -> onBackClicked(cvm, v));
        binding.videoPlayer.findViewById(R.id.thumb).setBackgroundColor(Color.TRANSPARENT);
        binding.videoPlayer.findViewById(R.id.rl_video_player_root).setBackgroundColor(Color.TRANSPARENT);
        // Only the selected page, and only while not ready, gets the state listener that reports
        // b.
        if (selectIndex == ownPosition) {
            // 当前页面处于选中状态
            if (!ready) {
                binding.videoPlayer.setGSYStateUiListener(it -> onPlayerStateChanged(cvm, it));
                binding.videoPlayer.setVideoUrl(videoItem.video);
                binding.videoPlayer.startPlayLogic();
            }
        }
        binding.videoPlayer.setVideoUrl(videoItem.video);
        binding.videoPlayer.startPlayLogic();
    }

}
