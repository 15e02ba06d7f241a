/*
 * Shows one plaza post over a full-screen image and fills the author, time, text, comment and like
 * views from the PlazeEntity read in onCreate, so onViewCreated and every handler rely on that
 * entity. A tap toggles the top and bottom bars through one reused AnimatorSet, and onSlideOffset
 * moves the bars along with a slide. A like tap asks the presenter for the opposite state. Only
 * after success does requestLike build a TimedFlagHolder, and onFeedLikeEvent applies a holder
 * when its timestamp equals this post's feedId.
 */
package com.evrelin.android.ui.plaze_layer;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrelin.android.R;
import com.evrelin.android.bean.PlazeEntity;
import com.evrelin.android.databinding.FragmentPlazeBigImageBinding;
import com.evrelin.android.ui.comment.PlazaCommentActivity;
import com.braletro.slide.baselib.mvpframe.BaseOpenImageFrameFragment;
import com.braletro.slide.baselib.utils.DateUtils2;
import com.braletro.slide.baselib.utils.ImageLoader;
import com.braletro.slide.baselib.utils.ToastUtils2;

import app.model.TimedFlagHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlazeLayerBigImageFragment extends BaseOpenImageFrameFragment<PlazeLayerPresenterImpl,
        PlazeLayerModelImpl, FragmentPlazeBigImageBinding> implements PlazeLayerContract.PlazeLayerView {

    public static final String ARG_DATA = "data";

    private ObjectAnimator topBarAnimator;
    private ObjectAnimator bottomBarAnimator;
    private AnimatorSet animatorSet;
    /**
     * The toggle listener flips this after each animation starts, and onSlideOffset moves the bars
     * only while it is true.
     */
    private boolean topSystemBarIsShow = true;
    private PlazeEntity plazeEntity;

    private void showBars() {
        animateBars(false);
        animatorSet.start();
    }

    private void hideBars() {
        animateBars(true);
        animatorSet.start();
    }

    /**
     * The animators are created on the first call and then reused, but the heights are read on
     * every call, so this must run after layout. With a 120 px top bar, hiding moves it from 0 to
     * -120 over 240 ms and showing moves it from -120 to 0, while the bottom bar moves by its own
     * height the other way.
     */
    private void animateBars(boolean hide) {
        if (animatorSet == null) {
            topBarAnimator = ObjectAnimator.ofFloat(binding.topLayout, "translationY", 0, -binding.topLayout.getHeight());
            bottomBarAnimator = ObjectAnimator.ofFloat(binding.bottomBar, "translationY", 0, binding.bottomBar.getHeight());
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(topBarAnimator, bottomBarAnimator);
            animatorSet.setDuration(240);
        }
        if (hide) {
            topBarAnimator.setFloatValues(0, -binding.topLayout.getHeight());
            bottomBarAnimator.setFloatValues(0, binding.bottomBar.getHeight());
        } else {
            topBarAnimator.setFloatValues(-binding.topLayout.getHeight(), 0);
            bottomBarAnimator.setFloatValues(binding.bottomBar.getHeight(), 0);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // This stays null when there are no arguments, yet all later code assumes ARG_DATA was
            // supplied.
            plazeEntity = bundle.getParcelable(ARG_DATA);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedLikeEvent(TimedFlagHolder data) {
        // The timestamp field carries a feed id here, because onLikeClick passes feedId as the
        // presenter's timestamp.
        if (data.timestamp == plazeEntity.feedId) {
            int likeNumber = data.flag ? plazeEntity.likeNumber + 1 : plazeEntity.likeNumber - 1;
            // The count is clamped at zero: unliking a post that shows 0 gives -1, which is stored
            // as 0.
            plazeEntity.likeNumber = likeNumber <= 0 ? 0 : likeNumber;
            plazeEntity.liked = data.flag;
            binding.likeCount.setText("" + plazeEntity.likeNumber);
            binding.likeCount.setSelected(plazeEntity.liked);
            binding.likeCount.setTag(plazeEntity.liked);
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewGroup.LayoutParams systemBarLayoutParams = binding.statusBar.getLayoutParams();
        // The statusBar view's height comes from ScreenUtils.getStatusBarHeight(requireContext()).
        systemBarLayoutParams.height = com.flyjingfish.openimagelib.utils.ScreenUtils.getStatusBarHeight(requireContext());
        binding.statusBar.setLayoutParams(systemBarLayoutParams);

        ImageLoader.INSTANCE.loadStringWithPlaceholders(getContext(), plazeEntity.user.sn, binding.avatarImage, R.drawable.img_avatar_placeholder, R.drawable.img_avatar_placeholder);
        binding.nicknameText.setText(plazeEntity.user.ne);
        binding.realManIcon.setVisibility(plazeEntity.user.hVy ? View.VISIBLE : View.GONE);
        binding.vipIcon.setVisibility(plazeEntity.user.vp ? View.VISIBLE : View.GONE);
        final String time = DateUtils2.formatTime(getContext(), plazeEntity.createTime);
        binding.descText.setText(time + "");

        binding.commentEdit.setOnClickListener(this::onCommentIconClick);
        binding.commentCount.setOnClickListener(this::onCommentCountClick);
        binding.commentCount.setText(plazeEntity.commentNumber + "");
        binding.likeCount.setText(plazeEntity.likeNumber + "");
        binding.likeCount.setSelected(plazeEntity.liked);
        binding.likeCount.setTag(plazeEntity.liked);

        // TextUtils.isEmpty treats null and empty alike, so a post without text hides the content
        // view.
        if (!TextUtils.isEmpty(plazeEntity.textContent)) {
            binding.contentText.setText(plazeEntity.textContent);
            binding.contentText.setVisibility(View.VISIBLE);
        } else {
            binding.contentText.setVisibility(View.GONE);
        }

        binding.likeCount.setOnClickListener(this::onLikeClick);
        binding.backButton.setOnClickListener(this::onCloseClick);

        // The bar animation starts before the flag flips, so the flag always names the state being
        // animated to.
        setOnToggleListener((fragment, data, position) -> {
            if (topSystemBarIsShow) {
                hideBars();
            } else {
                showBars();
            }
            topSystemBarIsShow = !topSystemBarIsShow;
        });
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onSlideOffset(float offset) {
        super.onSlideOffset(offset);
        if (topSystemBarIsShow) {
            // The offset is scaled by four. With a 100 px top bar, offset 0.9 gives -100 × 0.1 × 4
            // = -40, an offset of 0.75 or below moves the bar a full height or more, and offset 1
            // gives 0.
            binding.topLayout.setTranslationY(-binding.topLayout.getHeight() * (1 - offset) * 4);
            binding.bottomBar.setTranslationY(binding.bottomBar.getHeight() * (1 - offset) * 4);
        }
    }

    @Override
    protected FragmentPlazeBigImageBinding createBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return FragmentPlazeBigImageBinding.inflate(inflater, container, false);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onError(String error) {

    }

    private void onCommentIconClick(View view) {
        PlazaCommentActivity.launch(getContext(), plazeEntity);
    }

    private void onCommentCountClick(View view) {
        PlazaCommentActivity.launch(getContext(), plazeEntity);
    }

    private void onLikeClick(View view) {
        // plazeEntity is not changed here; the count and icon update only through onFeedLikeEvent
        // after success.
        presenter.like(plazeEntity.feedId, !plazeEntity.liked);
    }

    private void onCloseClick(View view) {
        closeImage();
    }

    @Override
    public void requestLike(long timestamp, boolean flag) {
        EventBus.getDefault().post(new TimedFlagHolder(timestamp, flag));
    }

    @Override
    public void onLikeFailed(int errorCode) {
        // The error code is ignored, so every failure shows the same toast and leaves the count
        // and icon unchanged.
        ToastUtils2.show(R.string.failure_like);
    }
}
