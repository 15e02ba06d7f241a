/*
 * Shows one MixPhoto page with yes and no buttons: a looping video player when photoType is 1,
 * otherwise a still image with a placeholder. newInstance packs the photo and its position into
 * arguments, onCreate unpacks them, and initListener then binds the media and the buttons. Button
 * taps write to the activity-scoped OtherInfoViewModel so the host can react. Video playback
 * follows the lifecycle: it starts only once the fragment is RESUMED, is paused in onPause, reset
 * in onResume and released by its key in onDestroyView.
 */
package com.evrelin.android.ui.other_info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.evrelin.android.R;
import com.evrelin.android.bean.MixPhoto;
import com.evrelin.android.databinding.ItemOtherPhotosBinding;
import com.braletro.slide.baselib.mvpframe.BaseFragment;
import com.braletro.slide.baselib.utils.ImageLoader;
import com.braletro.slide.baselib.videoplayer.PlayerManager;

public class OtherPhotoFragment extends BaseFragment<ItemOtherPhotosBinding> {

    /**
     * Argument keys; newInstance and onCreate must use the same pair.
     */
    private static final String SWIPE_PHOTO_KEY = "swipe_photo";
    private static final String SWIPE_PHOTO_POSITION_KEY = "swipe_photo_position";

    private MixPhoto photo;
    private int photoPosition;
    /**
     * Key of this page's player, read from the view in initListener; it is null before that, which
     * is why every lifecycle hook checks it.
     */
    protected String videoKey;
    /**
     * Set once playback is started or scheduled, so playWhenResumed never starts it or adds an
     * observer twice.
     */
    protected boolean playStarted;

    public static OtherPhotoFragment newInstance(MixPhoto photo, int photoPosition) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(SWIPE_PHOTO_KEY, photo);
        bundle.putInt(SWIPE_PHOTO_POSITION_KEY, photoPosition);
        OtherPhotoFragment fragment = new OtherPhotoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            photo = (MixPhoto) arguments.getSerializable(SWIPE_PHOTO_KEY);
            // Falls back to position 0 when the key is absent.
            photoPosition = arguments.getInt(SWIPE_PHOTO_POSITION_KEY, 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (videoKey != null) {
            PlayerManager.releaseAndRemoveKey(videoKey);
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        // Scoped to the activity, not the fragment, so every page and the host see the same
        // instance.
        OtherInfoViewModel vm = new ViewModelProvider(requireActivity()).get(OtherInfoViewModel.class);

        binding.yesButton.setOnClickListener(v -> chooseYes(vm,v));
        binding.noButton.setOnClickListener(v -> chooseNo(vm,v));

        videoKey = binding.videoPlayer.getVideoKey();

        playStarted = false;

        if (photo.photoType == 1) {
            binding.videoPlayer.loadCover(photo.coverUrl);
            binding.videoPlayer.setVideoUrl(photo.photoUrl);
            playWhenResumed();
        } else {
            ImageLoader.INSTANCE.loadWithPlaceholder(requireContext(), photo.photoUrl
                    , binding.photoImage
                    , R.drawable.img_swipe_placeholder,
                    R.drawable.img_swipe_placeholder);
        }

        // Exactly one of the player and the image is visible, chosen by the same photoType test as
        // above.
        binding.videoPlayer.setVisibility(photo.photoType == 1 ? View.VISIBLE : View.GONE);
        binding.photoImage.setVisibility(photo.photoType == 1 ? View.GONE : View.VISIBLE);
        binding.videoPlayer.setLooping(true);
    }

    protected void playWhenResumed() {
        if (!playStarted) {
            if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                startPlayback();
            } else {
                // Defer playback until the fragment reaches RESUMED
                getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_RESUME) {
                            startPlayback();
                            // The observer removes itself after the first resume, so later resumes
                            // do not restart playback through it.
                            source.getLifecycle().removeObserver(this);
                        }
                    }
                });
            }
            // Marked true even when playback is only deferred, since the observer will do the
            // start.
            playStarted = true;
        }
    }


    protected void startPlayback() {
        // The URL is set before startPlayLogic so playback uses this page's photo.
        binding.videoPlayer.setVideoUrl(photo.photoUrl);
        binding.videoPlayer.startPlayLogic();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoKey != null) {
            PlayerManager.pause(videoKey);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoKey != null) {
            PlayerManager.resetPlayer(videoKey);
        }
    }

    private static void chooseYes(OtherInfoViewModel vm,View v){
        // setValue delivers synchronously and must run on the main thread, which is where click
        // listeners run.
        vm.actionChoice.setValue(true);
    }

    private static void chooseNo(OtherInfoViewModel vm,View v){
        vm.actionChoice.setValue(false);
    }

    @Override
    protected ItemOtherPhotosBinding createBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return ItemOtherPhotosBinding.inflate(inflater, parent, false);
    }
}
