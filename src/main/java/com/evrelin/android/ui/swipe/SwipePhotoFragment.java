/*
 * Shows the image or looping video of one swipe card item, configured through newInstance
 * arguments that onCreate reads back into fields. initListener chooses between a Glide image in
 * photoIcon and a cover plus video URL in videoPlayer, based on photoType == 1. For position 0
 * only, a Glide listener turns the loaded bitmap into a Palette whose colour reaches the
 * activity-scoped SwipeViewModel as a PhotoColor. Video starts only when autoPlay is set,
 * cardPosition is 0 and the fragment is or becomes resumed. The pause, resume and view-destroy
 * hooks drive PlayerManager through videoKey.
 */
package com.evrelin.android.ui.swipe;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.ViewModelProvider;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evrelin.android.R;
import com.evrelin.android.bean.MixPhoto;
import com.evrelin.android.databinding.ItemSwipeImageBinding;
import com.braletro.slide.baselib.mvpframe.BaseFragment;
import com.braletro.slide.baselib.utils.ImageLoader;
import com.braletro.slide.baselib.videoplayer.PlayerManager;

import java.util.List;

public class SwipePhotoFragment  extends BaseFragment<ItemSwipeImageBinding> {
    /**
     * Bundle keys used by newInstance to write the arguments and by onCreate to read them; the two
     * sides must stay identical.
     */
    private static final String KEY_PHOTO = "swipe_photo";
    private static final String KEY_POSITION = "swipe_photo_position";
    private static final String KEY_CARD_POSITION = "swipe_photo_card_position";
    private static final String KEY_PLAY = "swipe_photo_play";
    private static final String KEY_UID = "swipe_photo_uid";
    private MixPhoto photo;
    private int position;
    private int cardPosition;
    /**
     * Null until initListener reads it from the player view; each lifecycle hook skips
     * PlayerManager while it is null.
     */
    protected String videoKey;
    protected boolean autoPlay;
    /**
     * Cleared in initListener for each new view and set by startPlaybackIfReady, so playback is
     * requested at most once per view.
     */
    protected boolean videoStarted;
    private SwipeViewModel viewModel;
    private String uid;

    /**
     * Palette can hand back null, and the swatch list can be empty, so each level is checked; the
     * first swatch's RGB is paired with this fragment's photo so that observers can tell which
     * card the colour belongs to.
     */
    private void onPaletteGenerated(Palette palette) {
        if(palette != null) {
            List<Palette.Swatch> swatches = palette.getSwatches();
            if(swatches.size() > 0) {
                final Palette.Swatch swatch = swatches.get(0);
                if(swatch != null) {
                    ColorUtils.calculateLuminance(swatch.getRgb());
                    //取出现最多的颜色
                    PhotoColor photoColor = new PhotoColor(photo, swatch.getRgb());
                    viewModel.photoColor.setValue(photoColor);
                }
            }
        }
    }
    /**
     * Values travel in the arguments Bundle rather than in fields, so they survive fragment
     * recreation; MixPhoto is stored with putSerializable.
     */
    public static SwipePhotoFragment newInstance(MixPhoto photo, int position, int cardPosition, boolean autoPlay, String uid) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_PHOTO, photo);
        args.putInt(KEY_POSITION, position);
        args.putInt(KEY_CARD_POSITION, cardPosition);
        args.putBoolean(KEY_PLAY, autoPlay);
        args.putString(KEY_UID, uid);
        SwipePhotoFragment fragment = new SwipePhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * If the fragment is not yet resumed, a one-shot observer starts playback on ON_RESUME and
     * then removes itself; videoStarted is set in both branches, so a second call before resume
     * cannot register another observer.
     */
    protected void startPlaybackIfReady() {
        if (!autoPlay) return;
        if (videoStarted) return;
        if (cardPosition != 0) return;

        if (getLifecycle().getCurrentState() == androidx.lifecycle.Lifecycle.State.RESUMED) {
            startPlayback();
        } else {
            getLifecycle().addObserver(new androidx.lifecycle.LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull androidx.lifecycle.LifecycleOwner source,
                                           @NonNull androidx.lifecycle.Lifecycle.Event event) {
                    if (event == androidx.lifecycle.Lifecycle.Event.ON_RESUME) {
                        startPlayback();
                        source.getLifecycle().removeObserver(this);
                    }
                }
            });
        }

        videoStarted = true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments, all fields keep their Java defaults; a missing uid key falls back to
        // the empty string.
        if (args != null) {
            photo = (MixPhoto) args.getSerializable(KEY_PHOTO);
            position = args.getInt(KEY_POSITION, 0);
            cardPosition = args.getInt(KEY_CARD_POSITION, 0);
            autoPlay = args.getBoolean(KEY_PLAY, false);
            uid = args.getString(KEY_UID, "");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (videoKey != null) {
            // The player for this key is released with the view; a recreated view supplies a key
            // again in initListener.
            PlayerManager.releaseAndRemoveKey(videoKey);
        }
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
            // Paired with the pause in onPause, so the player is reset each time the fragment
            // returns to the foreground.
            PlayerManager.resetPlayer(videoKey);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Read again for every new view, so the lifecycle hooks always address the player
        // belonging to the current binding.
        videoKey = binding.videoPlayer.getVideoKey();
        videoStarted = false;
        viewModel = new ViewModelProvider(requireActivity()).get(SwipeViewModel.class);
        // Only the first photo reports its dominant color
        if (position == 0) {
            // Both callbacks return false, so Glide still shows the drawable in its target; only a
            // BitmapDrawable yields a palette, and any other drawable type reports no colour.
            final RequestListener<Drawable> listener = new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                 Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                 DataSource dataSource, boolean isFirstResource) {
                    if (resource instanceof BitmapDrawable) {
                        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                        generatePalette(bitmap);
                    }
                    return false;
                }
            };

            // photoType 1 means video: the colour is taken from the cover image, and the URL is
            // set before playback may start.
            if (photo.photoType == 1) {
                binding.videoPlayer.loadCoverWithListener(photo.coverUrl, listener);
                binding.videoPlayer.setVideoUrl(photo.photoUrl);
                startPlaybackIfReady();
            } else {
                ImageLoader.INSTANCE.loadWithPlaceholderListener(requireContext(), photo.photoUrl,  binding.photoIcon, R.drawable.img_swipe_placeholder, R.drawable.img_swipe_placeholder,listener);
            }
        } else {
            if (photo.photoType == 1) {
                binding.videoPlayer.loadCover(photo.coverUrl);
                binding.videoPlayer.setVideoUrl(photo.photoUrl);
                startPlaybackIfReady();
            } else {
                ImageLoader.INSTANCE.loadWithPlaceholder(requireContext(), photo.photoUrl, binding.photoIcon, R.drawable.img_swipe_placeholder, R.drawable.img_swipe_placeholder);
            }
        }
        binding.videoPlayer.setVisibility(photo.photoType == 1 ? View.VISIBLE : View.GONE);
        binding.photoIcon.setVisibility(photo.photoType == 1 ? View.GONE : View.VISIBLE);
        // Set for every card; it only has an effect when the player is visible, which is the video
        // case.
        binding.videoPlayer.setLooping(true);
    }

    /**
     * Palette.Builder.generate with a listener runs asynchronously and calls back on the main
     * thread, which is what lets onPaletteGenerated use setValue; maximumColorCount(1) limits the
     * quantized palette to a single colour.
     */
    public void generatePalette(Bitmap bitmap) {
        Palette.Builder builder = new Palette.Builder(bitmap);
        builder.maximumColorCount(1);
        SystemClock.uptimeMillis();

        builder.generate(this::onPaletteGenerated);

    }

    /**
     * The URL is set again here, so a start deferred to ON_RESUME still plays the correct video.
     */
    protected void startPlayback() {
        binding.videoPlayer.setVideoUrl(photo.photoUrl);
        binding.videoPlayer.startPlayLogic();
    }

    @Override
    protected ItemSwipeImageBinding createBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return ItemSwipeImageBinding.inflate(inflater, container, false);
    }
}
