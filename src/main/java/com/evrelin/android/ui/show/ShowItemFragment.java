/*
 * Shows one feed entry: it plays the bean's video, fills in the user details and offers profile,
 * call, message and hello actions. The bean comes from the arguments set by newInstance and is
 * read in onViewCreated. The player key taken from the view ties the lifecycle hooks to
 * PlayerManager: onPause pauses and records the position, onResume resets, and onDestroyView
 * releases. A hello, whether it succeeds or fails, posts a KeyHolder event that this page and
 * ShowFragment both handle to switch the hello icon.
 */
package com.evrelin.android.ui.show;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.evrelin.android.R;
import com.evrelin.android.bean.HelloResponse;
import com.evrelin.android.bean.ShortVideosBean;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.call.CallManager;
import com.evrelin.android.databinding.FragmentShowItemBinding;
import com.evrelin.android.im.ImMessageSender;
import com.evrelin.android.ui.news_detail.NewsDetailActivity;
import com.evrelin.android.ui.other_info.OtherInfoActivity;
import com.evrelin.android.ui.show.utils.RecordPlayerPositionUtils;
import com.evrelin.android.util.MembershipChecker;
import com.braletro.slide.baselib.mvpframe.BaseFrameFragment;
import com.braletro.slide.baselib.utils.ImageLoader;
import com.braletro.slide.baselib.utils.ToastUtils2;
import com.braletro.slide.baselib.videoplayer.PlayerManager;

import app.model.KeyHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class ShowItemFragment extends BaseFrameFragment<ShowPresenterImpl, ShowRemoteModel, FragmentShowItemBinding>
        implements ShowContract.ShowView {

    /**
     * Key of this page's player in PlayerManager; when empty or null, the lifecycle hooks skip
     * every player call.
     */
    private String videoKey;
    private ShortVideosBean bean;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * All click handlers below do nothing when bean is null.
     */
    private void onUserNameClick(View view) {
        if (bean != null) {
            OtherInfoActivity.start(requireContext(), bean.userResponseWYdah.sD);
        }
    }

    private void onAvatarClick(View view) {
        if (bean != null) {
            OtherInfoActivity.start(requireContext(), bean.userResponseWYdah.sD);
        }
    }

    private void onVoiceCallClick(View view) {
        if (bean != null) {
            CallManager.INSTANCE.startAudioCall(getContext(), bean.userResponseWYdah);
        }
    }

    private void onVideoCallClick(View view) {
        if (bean != null) {
            CallManager.INSTANCE.startVideoCall(getContext(), bean.userResponseWYdah);
        }
    }

    private void onNewsClick(View view) {
        if (bean != null) {
            NewsDetailActivity.start(requireContext(), bean.userResponseWYdah);
        }
    }

    /**
     * Sends a hello through showMoreMenu; this handler is wired to hiIcon in initListener.
     */
    private void onFollowClick(View view) {
        if (bean != null) {
            showMoreMenu();
        }
    }

    public static ShowItemFragment newInstance(ShortVideosBean bean) {
        ShowItemFragment showItemFragment = new ShowItemFragment();
        Bundle args = new Bundle();
        // The bean travels as a Parcelable under "bean", the key that onViewCreated reads back.
        args.putParcelable("bean", bean);
        showItemFragment.setArguments(args);
        return showItemFragment;
    }

    @Override
    protected FragmentShowItemBinding createBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return FragmentShowItemBinding.inflate(inflater, parent, false);
    }

    private void playVideo() {
        binding.videoPlayer.setUpWithCoverSize(bean.showUrlWY723,
                bean.showImageUrlWY723h,
                R.drawable.img_show_item_placeholder,
                R.drawable.img_show_item_placeholder);

        // Starts from the position saved for bean.id in onPause, so an entry rebuilt later
        // continues where it stopped.
        binding.videoPlayer.setSeekOnStart(RecordPlayerPositionUtils.INSTANCE.getPosition(requireActivity(), bean.id));

        binding.videoPlayer.startPlayLogic();
        // A page built while not resumed, such as a neighbour kept alive offscreen, is paused
        // right after starting, so only the resumed page plays.
        if (getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
            binding.videoPlayer.onVideoPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases this page's player and removes it from PlayerManager once the view is gone.
        if (!TextUtils.isEmpty(videoKey)) {
            PlayerManager.releaseAndRemove(videoKey);
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils2.show(getContext(), msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHelloEvent(KeyHolder keyHolder) {
        // TextUtils.equals accepts a null key; on a match the bean is marked and the hello icon is
        // swapped for the message icon, the same state initListener derives from ho.
        if (TextUtils.equals(keyHolder.key, bean.userResponseWYdah.sD)) {
            bean.userResponseWYdah.ho = true;
            binding.hiIcon.setVisibility(View.GONE);
            binding.msgIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(videoKey)) {
            PlayerManager.pause(videoKey);
            // playVideo reads this position back when the entry is shown again.
            RecordPlayerPositionUtils.INSTANCE.savePosition(requireActivity(), bean.id, binding.videoPlayer.getCurrentPositionWhenPlaying());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(videoKey)) {
            PlayerManager.resetPlayer(videoKey);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // bean is set before super.onViewCreated so that setup run inside the superclass already
        // sees it; missing arguments leave it null, which the click handlers and initListener
        // check for.
        bean = arguments != null ? arguments.getParcelable("bean") : null;
        super.onViewCreated(view, savedInstanceState);
        // Ties the player to the view's lifecycle owner, which ends at onDestroyView, where the
        // player is also released.
        binding.videoPlayer.setLifecycleOwner(getViewLifecycleOwner());
        videoKey = binding.videoPlayer.getVideoKey();
        binding.videoPlayer.setLooping(true);
        playVideo();
    }

    @Override
    public void initListener() {
        // avatarIcon and infoLayout both open OtherInfoActivity for the same key.
        binding.avatarIcon.setOnClickListener(this::onUserNameClick);
        binding.infoLayout.setOnClickListener(this::onAvatarClick);
        binding.callIcon.setOnClickListener(this::onVoiceCallClick);
        binding.videoButton.setOnClickListener(this::onVideoCallClick);
        binding.msgIcon.setOnClickListener(this::onNewsClick);
        binding.hiIcon.setOnClickListener(this::onFollowClick);

        if (bean != null) {
            ImageLoader imageLoader = ImageLoader.INSTANCE;
            imageLoader.loadStringWithPlaceholders(getContext(), bean.userResponseWYdah.sn,
                    binding.avatarIcon, R.drawable.img_avatar_placeholder, R.drawable.img_avatar_placeholder);
            // ho decides which of hiIcon and msgIcon is shown; exactly one of the two is visible.
            binding.hiIcon.setVisibility(bean.userResponseWYdah.ho ? View.GONE : View.VISIBLE);
            binding.msgIcon.setVisibility(bean.userResponseWYdah.ho ? View.VISIBLE : View.GONE);

            // onlineIcon is shown when either by or oe is true.
            if (bean.userResponseWYdah.by) {
                binding.onlineIcon.setVisibility(View.VISIBLE);
            } else {
                if (bean.userResponseWYdah.oe) {
                    binding.onlineIcon.setVisibility(View.VISIBLE);
                } else {
                    binding.onlineIcon.setVisibility(View.GONE);
                }
            }
            binding.nameText.setText(bean.userResponseWYdah.ne);
            // Concatenating with "" hands setText a String; a bare int would be taken as a string
            // resource id.
            binding.ageText.setText(bean.userResponseWYdah.e + "");
            binding.vipIcon.setVisibility(bean.userResponseWYdah.vp ? View.VISIBLE : View.GONE);
            imageLoader.loadPlain(getContext(), bean.userResponseWYdah.nl, binding.locationIcon);
            // ty is preferred, then cy; with neither, the layout becomes INVISIBLE, so it still
            // takes up its space.
            if (!TextUtils.isEmpty(bean.userResponseWYdah.ty)) {
                binding.locationLayout.setVisibility(View.VISIBLE);
                binding.locationText.setText(bean.userResponseWYdah.ty);
            } else if (!TextUtils.isEmpty(bean.userResponseWYdah.cy)) {
                binding.locationLayout.setVisibility(View.VISIBLE);
                binding.locationText.setText(bean.userResponseWYdah.cy);
            } else {
                binding.locationLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onHelloSuccess(UserBean bean, HelloResponse bean2) {
        ToastUtils2.show(R.string.Nice_to_meet_you);
        // The KeyHolder post updates this page through onHelloEvent and the feed list through
        // ShowFragment's handler; the IM text carries bean2.iR.
        EventBus.getDefault().post(new KeyHolder(bean.sD));
        ImMessageSender.INSTANCE.sendTextMessage(bean, getString(R.string.Hi_), bean2.iR);
    }

    @Override
    public void onHelloFailed(UserBean bean, int code) {
        // The failure path posts the same event, so the icons still switch, but no toast or
        // message is sent.
        EventBus.getDefault().post(new KeyHolder(bean.sD));
    }

    private void showMoreMenu() {
        // Both callbacks send the hello; the hasMembership value is not read.
        MembershipChecker.INSTANCE.checkMembership(ShowItemFragment.this, new MembershipChecker.MembershipCallback() {
            @Override
            public void onMembershipResult(boolean hasMembership) {
                presenter.sendHello(bean.userResponseWYdah);
            }

            @Override
            public void onFailure() {
                presenter.sendHello(bean.userResponseWYdah);
            }
        });
    }

    /**
     * The feed callbacks are left empty here; ShowFragment handles them.
     */
    @Override
    public void showVideos(List<ShortVideosBean> videos) {}

    @Override
    public void onDislikeSuccess() {}

    @Override
    public void onLoadVideosFailed() {}

    @Override
    public void onDislikeFailed() {}
}
