/*
 * Runs a card-swipe screen. Pages of GetSwipeDataResponse cards arrive through the presenter and
 * are shown in matchList by SwipeLayoutManager, and drags or button taps on them become like, pass
 * or return requests. SwipeConfig, CardSwipeCallback, TouchItemDecoration and SwipeLayoutManager
 * are built in that order in onViewCreated, because each one is handed to the next, and the
 * SwipeListener reports drag progress, resets and finished swipes back here. The swipeEnabled flag
 * is shared by the buttons, the drag listener and the restore animation, so only one card action
 * runs at a time. A one-time guide overlay is chained through touch handlers and uiHandler
 * messages, while EventBus and ViewModel events patch the loaded cards in place.
 */
package com.evrelin.android.ui.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.evrelin.android.R;
import com.evrelin.android.bean.GetSwipeDataRequest;
import com.evrelin.android.bean.GetSwipeDataResponse;
import com.evrelin.android.bean.MixPhoto;
import com.evrelin.android.bean.SwipeCardRequest;
import com.evrelin.android.bean.SwipeCardResponse;
import com.evrelin.android.databinding.FragmentSwipeBinding;
import com.evrelin.android.databinding.LayoutSwipeGuideBinding;
import com.evrelin.android.databinding.LayoutSwipeGuidePhotoBinding;
import com.evrelin.android.ui.buy.BuyMemberDialog;
import com.evrelin.android.ui.swipe.adapter.SwipeAdapter;
import com.evrelin.android.ui.swipe.adapter.SwipeItemAdapter;
import com.evrelin.android.ui.swipe.dialog.SwipeFilterDialog;
import com.evrelin.android.ui.swipe.dialog.SwipeSuccessDialog;
import com.evrelin.android.util.MembershipChecker;
import com.braletro.slide.baselib.mvpframe.BaseFrameFragment;
import com.braletro.slide.baselib.utils.BlurTransformation;
import com.braletro.slide.baselib.utils.ImageLoader;
import com.braletro.slide.baselib.utils.ToastUtils2;
import com.braletro.slide.baselib.weight.SuperTextView;
import com.braletro.slide.baselib.weight.swip.SwipeLayoutManager;
import com.braletro.slide.baselib.weight.swip.ItemTransformState;
import com.braletro.slide.baselib.weight.swip.SwipeConfig;
import com.braletro.slide.baselib.weight.swip.CardSwipeCallback;
import com.braletro.slide.baselib.weight.swip.SwipeListener;
import com.braletro.slide.baselib.weight.swip.utils.TouchItemDecoration;

import constant.BuyFromPosition;

import app.model.LabelHolder;
import app.model.SwipeDataHolder;
import app.model.SwipeSuccessEvent;
import app.model.TextCountHolder;
import app.model.TextValueHolder;
import app.model.TypedValueHolder;
import app.model.VipEvent;

import user.UserManager;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View side of SwipeContract. Taps on the like, dislike and restore views all arrive through
 * onClick, and presenter results come back through showSwipeData, showSwipeCard, showCardError and
 * showError.
 */
public class SwipeFragment
        extends BaseFrameFragment<SwipePresenterImpl, SwipeRemoteModel, FragmentSwipeBinding>
        implements SwipeContract.SwipeView, View.OnClickListener {

    /**
     * One request object is kept for the fragment's whole life and reused for every load.
     * applyFilter changes its o and h fields in place, and showFilterDialog passes the same
     * instance to the dialog.
     */
    private GetSwipeDataRequest request;
    private SwipeLayoutManager layoutManager;
    /**
     * Shared swipe settings. onSwiping reads the swipe threshold and maximum rotation from it, and
     * it is also given to the callback, the decoration and the layout manager.
     */
    private SwipeConfig cardHelper;
    /**
     * getItemState gives the offset and rotation the last card left with, which insertTopCard uses
     * as the start of the return animation.
     */
    private CardSwipeCallback itemTouchHelper;
    private SwipeAdapter swipeAdapter;
    /**
     * The buttons and doLikeSilently fling the top card through swipeCard on this object rather
     * than through a touch drag.
     */
    private TouchItemDecoration touchDecoration;
    /**
     * Slides a returned card back into place in insertTopCard. It is cancelled before each new run
     * and in onDestroyView.
     */
    private AnimatorSet likeAnimatorSet;
    /**
     * Nudge-and-return loop of the guide card, restarted by uiHandler after each run.
     */
    private AnimatorSet guideAnimatorSet;
    /**
     * Rise-and-fade loop of the swipe-up hint, restarted by the MSG_GUIDE_HINT message.
     */
    private AnimatorSet hintAnimatorSet;
    /**
     * 第一次滑动动画
     */
    private AnimatorSet guideSequenceAnimator;
    /**
     * Overlay inflated into guideLayout for the current guide run. Each call of showSwipeGuide
     * replaces it.
     */
    private LayoutSwipeGuideBinding guideBinding;
    /**
     * Spin animation on the restore icon. It is created lazily by startRotateAnimation and stopped
     * after every card response.
     */
    private ObjectAnimator rotateAnimator;
    /**
     * First half of guideSequenceAnimator. Its end listener switches the overlay from the
     * right-swipe hint to the left-swipe hint.
     */
    private ObjectAnimator guideFadeOutAnimator;
    /**
     * The last card passed with a left swipe. It is the only card the restore button can bring
     * back, and it is cleared once that card is back on top. A like does not clear it.
     */
    private GetSwipeDataResponse pendingCard;
    /**
     * Gate for card actions. It is false while a card is being dragged, flung or restored, and
     * true otherwise.
     */
    private boolean swipeEnabled = true;
    /**
     * Match dialog that is reused: created on the first match, then updated with each later
     * match's data.
     */
    private SwipeSuccessDialog successDialog;
    /**
     * Given to the request in the constructor. More cards are fetched once fewer than 10 remain.
     */
    private static final int PAGE_SIZE = 30;
    private static final int MSG_GUIDE_LOOP = 1;
    private static final int MSG_HINT_LOOP = 2;
    /**
     * GuideHintAnimatorListener posts the literal 3, so this constant must keep that value for the
     * hint loop to keep working.
     */
    private static final int MSG_GUIDE_HINT = 3;
    /**
     * Runs on the main looper and restarts guide animations after delays. Both loop messages
     * restart guideAnimatorSet, and MSG_GUIDE_HINT restarts hintAnimatorSet. onDestroyView drops
     * every pending message.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_GUIDE_LOOP:
                case MSG_HINT_LOOP:
                    // These messages are only posted by listeners attached after showSwipeGuide
                    // has created guideAnimatorSet, so the set already exists here.
                    guideAnimatorSet.start();
                    break;
                case MSG_GUIDE_HINT:
                    hintAnimatorSet.start();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Built here rather than in onViewCreated, so the filter choices kept in the request survive
     * the view being destroyed and recreated.
     */
    public SwipeFragment() {
        request = new GetSwipeDataRequest(0, 0, PAGE_SIZE);
    }

    @Override
    protected FragmentSwipeBinding createBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return FragmentSwipeBinding.inflate(inflater, container, false);
    }

    /**
     * Runs checkVipAndReload at once if the fragment is resumed. Otherwise a one-shot observer
     * runs it on the next ON_RESUME and then removes itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipEvent(VipEvent event) {
        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            checkVipAndReload();
        } else {
            getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        checkVipAndReload();
                        source.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 使用 Activity 作用域的 ViewModel
        SwipeViewModel viewModel = new ViewModelProvider(requireActivity()).get(SwipeViewModel.class);
        // Both observers are tied to the view lifecycle, so their callbacks stop when this view is
        // destroyed even though the activity-scoped model lives on.
        viewModel.photoColor.observe(getViewLifecycleOwner(), this::onPhotoChanged);
        viewModel.refreshToken.observe(getViewLifecycleOwner(), this::onFilterEvent);

        // Must exist before the listener and the swipe helpers below, which all read it.
        cardHelper = new SwipeConfig();
        swipeAdapter = new SwipeAdapter(this);

        // onSwiping fires while a card is dragged, onCardReset fires when it snaps back,
        // onCardSwiped fires once it has left the stack, and onEmpty fires when no cards remain.
        cardHelper.setSwipeListener(new SwipeListener<GetSwipeDataResponse>() {
            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder,
                                  float dx, float dy, int direction) {
                // Any drag locks the buttons and restore until onCardReset or onCardSwiped
                // releases the gate.
                setSwipeEnabled(false);
                ImageView tvLike = viewHolder.itemView.findViewById(R.id.iv_card_like);//喜欢
                ImageView ivReject = viewHolder.itemView.findViewById(R.id.iv_card_dislike);//不喜欢

                // Progress is measured against a fraction of the list width. For example, with a
                // width of 1000 and a threshold of 0.3 the swipe width is 300, so a dx of -150
                // gives a ratio of 0.5: the reject icon is drawn at alpha 0.5 and rotated half of
                // the maximum. Any drag past 300 is clamped to 1.
                float swipeWidth = binding.matchList.getWidth() * cardHelper.getSwipeThreshold();
                float ratio = Math.abs(dx) / swipeWidth;
                if (ratio > 1.0f) {
                    ratio = 1.0f;
                }

                // Only the icon on the dragged side is shown. The other icon is reset and hidden,
                // so a drag that switches direction leaves no stale state behind.
                switch (direction) {
                    case ItemTouchHelper.LEFT:
                        ivReject.setVisibility(View.VISIBLE);

                        // A ratio of 0, meaning dx is 0, puts the icon back to unselected, fully
                        // opaque and unrotated.
                        if (ratio > 0.0f) {
                            ivReject.setSelected(true);
                            ivReject.setAlpha(ratio);
                            // The dislike icon tilts by a positive angle and the like icon by the
                            // negated angle, so the two lean opposite ways.
                            ivReject.setRotation(cardHelper.getMaxRotation() * ratio);
                        } else {
                            ivReject.setSelected(false);
                            // 还原到最初的样子
                            ivReject.setAlpha(1f);
                            ivReject.setRotation(0);
                        }

                        tvLike.setSelected(false);
                        tvLike.setAlpha(1.0f);
                        tvLike.setVisibility(View.GONE);
                        break;
                    case ItemTouchHelper.RIGHT:
                        tvLike.setVisibility(View.VISIBLE);
                        // 右滑
                        if (ratio > 0.0f) {
                            tvLike.setSelected(true);
                            tvLike.setAlpha(ratio);
                            tvLike.setRotation(-cardHelper.getMaxRotation() * ratio);
                        } else {
                            tvLike.setSelected(false);
                            tvLike.setAlpha(1.0f);
                            tvLike.setRotation(0);
                        }

                        ivReject.setSelected(false);
                        ivReject.setAlpha(1.0f);
                        ivReject.setVisibility(View.GONE);
                        break;
                }
            }

            // Hides both icons and reopens the gate that onSwiping closed.
            @Override
            public void onCardReset(RecyclerView.ViewHolder viewHolder) {
                ImageView tvLike = viewHolder.itemView.findViewById(R.id.iv_card_like);//喜欢
                ImageView ivReject = viewHolder.itemView.findViewById(R.id.iv_card_dislike);//不喜欢
                tvLike.setVisibility(View.GONE);
                ivReject.setVisibility(View.GONE);
                setSwipeEnabled(true);
            }

            @Override
            public void onCardSwiped(RecyclerView.ViewHolder viewHolder,
                                     GetSwipeDataResponse cardBean, int direction) {
                // Ordinary cards send a pass or like request keyed by mD. Cards flagged
                // isSwipeData by onMatchedUserFound skip the request and open the success dialog
                // directly.
                if (!cardBean.isSwipeData) {
                    if (direction == ItemTouchHelper.LEFT) {
                        // Only left-swiped cards are remembered, so restore can only bring back a
                        // passed card.
                        pendingCard = cardBean;
                        presenter.loadSwipeCard(new SwipeCardRequest("pass", cardBean.mD), false, cardBean);
                    } else {
                        presenter.loadSwipeCard(new SwipeCardRequest("like", cardBean.mD), false, cardBean);
                    }
                    // Checks whether the card that is now on top locks further swiping.
                    updateEmptyState();
                } else {
                    SwipeSuccessDialog dialog = SwipeSuccessDialog.newInstanceFromUser(cardBean);
                    dialog.show(getChildFragmentManager(), "swipeSuccessDialog");
                }
                // When fewer than 10 cards remain, the next page is fetched with refresh false,
                // which showSwipeData appends.
                setSwipeEnabled(true);
                // 根据上面的 request 去请求数据
                if (swipeAdapter.getData().size() < 10) {
                    requestCards(false);
                }
            }

            @Override
            public void onEmpty() {
                //没有数据
                showNoDataView();
            }
        });

        // Order is fixed: the callback needs the list and the config, the decoration wraps the
        // callback, and the layout manager wraps the decoration.
        itemTouchHelper = new CardSwipeCallback<>(binding.matchList, cardHelper);
        touchDecoration = new TouchItemDecoration(itemTouchHelper, cardHelper);
        layoutManager = new SwipeLayoutManager(touchDecoration, cardHelper);
        binding.matchList.setLayoutManager(layoutManager);
        binding.matchList.setAdapter(swipeAdapter);

        binding.dislikeIcon.setOnClickListener(this);
        binding.likeIcon.setOnClickListener(this);
        binding.restoreLayout.setOnClickListener(this);
        binding.restoreIcon.setOnClickListener(this);
        binding.statusLayout.setOnRetryClickListener(this::onRetryClick);

        // 开始加载数据
        showLoadingView();
        // The loading layout stays up until showSwipeData or showError replaces it.
        requestCards(true);

        // showMemberDialog opens the buy dialog only while layoutManager reports that swiping is
        // not allowed.
        layoutManager.setOnSwipeLimitListener(this::showMemberDialog);
    }

    /**
     * 应用筛选条件
     */
    private void applyFilter(boolean onlyOnline,boolean onlyMyHeightOrGreater) {
        // Nothing happens unless a flag differs from the request, where o or h equal to 1 means
        // on. For example, o is 0 and onlyOnline is true, so they differ and membership is
        // checked. A VIP gets the new flags and a full reload, a non-VIP gets the buy dialog with
        // the request left as it was, and a failed check only shows a toast.
        boolean oldOffline = this.request.o == 1;
        boolean oldHeight = this.request.h == 1;
        if (oldOffline != onlyOnline || oldHeight != onlyMyHeightOrGreater) {
            // 如果条件不满足，则弹框提示需要开通会员
            MembershipChecker.INSTANCE.checkMembership(getViewLifecycleOwner(), new MembershipChecker.MembershipCallback() {
                @Override
                public void onMembershipResult(boolean isVip) {
                    if (isVip) {
                        // The request fields are written only after VIP is confirmed, so a refused
                        // filter never reaches the request.
                        request.o = onlyOnline ? 1 : 0;
                        request.h = onlyMyHeightOrGreater ? 1 : 0;
                        requestCards(true);
                    } else {
                        BuyMemberDialog.showFromFragment(SwipeFragment.this, BuyFromPosition.FILTER_ONLINE);
                    }
                }

                @Override
                public void onFailure() {
                    ToastUtils2.show(R.string.network_error_click_again);
                }
            });
        }
    }

    /**
     * If the top card (getItemOrNull(0)) has vt set, swiping is turned off. Nothing happens on an empty list.
     * Here only checkVipAndReload turns swiping back on.
     */
    private void updateEmptyState() {
        GetSwipeDataResponse firstData = swipeAdapter.getItemOrNull(0);
        if (firstData != null) {
            if (firstData.vt) {
                layoutManager.setCanSwipe(false);
            }
        }
    }

    /**
     * With refresh true, showSwipeData replaces the adapter's cards. With false, it appends them.
     */
    private void requestCards(boolean refresh) {
        presenter.loadSwipeData(request, refresh);
    }

    /**
     * Guide flow: the overlay card nudges right in a loop; the first touch fades it and switches
     * it to a left nudge; the second touch swaps in the swipe-up hint; the third shows the
     * click-photo layout; the fourth removes everything and records that the guide was shown.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showSwipeGuide(GetSwipeDataResponse cardBean) {
        // The flag is set only in onGuidePhotoTouch, so leaving partway through shows the guide
        // again on the next refresh.
        if (UserManager.getInstance().isSwipeGuideShown()) {
            return;
        }
        // showSwipeData calls this on every refresh that has data, so any earlier run's animators,
        // messages and views are cleared first.
        cancelGuideAnimations();
        binding.guideLayout.removeAllViews();
        guideBinding = LayoutSwipeGuideBinding.inflate(LayoutInflater.from(requireContext()), binding.guideLayout, true);
        int dp30 = ImageLoader.dpToPx(30);
        // The background defaults to cardBean.in. A first mixPhoto overrides it, using coverUrl
        // when photoType is 1 and photoUrl otherwise.
        String url = cardBean.in;
        if (cardBean.mixPhotos != null && cardBean.mixPhotos.size() > 0) {
            if (cardBean.mixPhotos.get(0).photoType == 1) {
                url = cardBean.mixPhotos.get(0).coverUrl;
            } else {
                url = cardBean.mixPhotos.get(0).photoUrl;
            }
        }
        RequestOptions options = new RequestOptions();
        options.transform(new CenterCrop(),
                new jp.wasabeef.glide.transformations.ColorFilterTransformation(Color.parseColor("#80000000")),
                new BlurTransformation(80),
                new RoundedCorners(ImageLoader.dpToPx(20)));
        Glide.with(this)
                .load(url)
                .apply(options)
                .placeholder(R.drawable.img_swipe_placeholder)
                .error(R.drawable.img_swipe_placeholder)
                .into(guideBinding.backgroundView);
        // One loop step takes 700ms to rotate 5 degrees and shift 30dp together, 600ms to hold,
        // and 300ms to overshoot back: 1600ms in all, followed by a 1500ms pause before the
        // handler restarts it.
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(guideBinding.getRoot(), "rotation", 0f, 5f);
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(guideBinding.getRoot(), "translationX", 0f, dp30);
        rotationAnimator.setDuration(700);
        rotationAnimator.setInterpolator(new DecelerateInterpolator());
        translateAnimator.setDuration(700);
        translateAnimator.setInterpolator(new DecelerateInterpolator());
        AnimatorSet rotateTransPlationSet = new AnimatorSet();
        rotateTransPlationSet.playTogether(rotationAnimator, translateAnimator);

        // Animating alpha from 1 to 1 changes nothing visible. It only fills 600ms of the sequence
        // as a pause.
        ObjectAnimator delayAnimator = ObjectAnimator.ofFloat(guideBinding.getRoot(), "alpha", 1f, 1f);
        delayAnimator.setDuration(600);// 增加延迟

        // 继续使用弹性动画回到原点
        ObjectAnimator bounceRotationReturn = ObjectAnimator.ofFloat(guideBinding.getRoot(), "rotation", 5f, 0f);
        ObjectAnimator bounceTranslationReturn = ObjectAnimator.ofFloat(guideBinding.getRoot(), "translationX", dp30, 0f);
        // 增加更明显的回弹
        bounceRotationReturn.setDuration(300);
        bounceRotationReturn.setInterpolator(new OvershootInterpolator(1.2f));
        bounceTranslationReturn.setDuration(300);
        bounceTranslationReturn.setInterpolator(new OvershootInterpolator(1.2f));
        AnimatorSet returnSet = new AnimatorSet();
        returnSet.playTogether(bounceRotationReturn, bounceTranslationReturn);

        // Reposts MSG_HINT_LOOP 1500ms after each run ends. The message is removed first so that
        // restarts never stack.
        AnimatorListenerAdapter hintAnimatorListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                uiHandler.removeMessages(MSG_HINT_LOOP);
                uiHandler.sendEmptyMessageDelayed(MSG_HINT_LOOP, 1500);
            }
        };

        // Same repost using MSG_GUIDE_LOOP. It replaces the first listener once the card has been
        // touched.
        AnimatorListenerAdapter anim3Listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                uiHandler.removeMessages(MSG_GUIDE_LOOP);
                uiHandler.sendEmptyMessageDelayed(MSG_GUIDE_LOOP, 1500);
            }
        };
        guideAnimatorSet = new AnimatorSet();
        guideAnimatorSet.playSequentially(
                rotateTransPlationSet,
                delayAnimator,
                returnSet
        );
        // The listener is added right after start, which still happens before this 1600ms run can
        // end, so the first run also schedules a repeat.
        guideAnimatorSet.start();
        guideAnimatorSet.addListener(hintAnimatorListener);

        // Swallows every touch while the overlay is switching, so repeated taps cannot restart the
        // switch.
        View.OnTouchListener animationTouchListener = SwipeFragment::ignoreTouch;
        // Captures the animators so that the first touch can mirror their values into a leftward
        // nudge.
        View.OnTouchListener cardTouchListener = (v, event) -> onGuideCardTouch(
                animationTouchListener,
                anim3Listener,
                rotationAnimator,
                translateAnimator,
                dp30,
                bounceRotationReturn,
                bounceTranslationReturn, v, event);
        View.OnTouchListener hintViewContainerListener = (v, event) -> onFirstSwipeTouch(v, event);

        // Fade out and fade in take 300ms each. The fade-out's end clears the root's rotation and
        // offset, shows the left-swipe hint, installs the next touch stage and restarts the loop,
        // now with the mirrored values.
        guideFadeOutAnimator = ObjectAnimator.ofFloat(guideBinding.getRoot(), "alpha", 1f, 0f);
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(guideBinding.getRoot(), "alpha", 0f, 1f);

        guideFadeOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 第一个消失
                guideBinding.getRoot().setRotation(0f);
                guideBinding.getRoot().setTranslationX(0f);
                guideBinding.getRoot().setOnTouchListener(hintViewContainerListener);
                guideBinding.leftLayout.setVisibility(View.VISIBLE);
                guideBinding.rightLayout.setVisibility(View.GONE);
                guideBinding.dislikeIcon.setVisibility(View.VISIBLE);
                guideBinding.likeIcon.setVisibility(View.GONE);
                guideAnimatorSet.start();
            }
        });
        guideFadeOutAnimator.setDuration(300);
        fadeInAnimator.setDuration(300);
        guideSequenceAnimator = new AnimatorSet();
        guideSequenceAnimator.playSequentially(guideFadeOutAnimator, fadeInAnimator);

        // First stage: the right-swipe hint and the like icon are shown, and the adapter hides its
        // first item so the overlay stands in for the top card.
        guideBinding.getRoot().setOnTouchListener(cardTouchListener);
        guideBinding.rightTextView.setText(R.string.swipe_right_hint,
                SuperTextView.LinkStyle.create().textRes(R.string.like).colorRes(R.color.color_FCF150));
        guideBinding.leftTextView.setText(R.string.swipe_left_hint,
                SuperTextView.LinkStyle.create().textRes(R.string.dislike).colorRes(R.color.color_FCF150));
        guideBinding.leftLayout.setVisibility(View.GONE);
        guideBinding.rightLayout.setVisibility(View.VISIBLE);
        guideBinding.dislikeIcon.setVisibility(View.GONE);
        guideBinding.likeIcon.setVisibility(View.VISIBLE);
        guideBinding.getRoot().setVisibility(View.VISIBLE);
        swipeAdapter.setHideFirstItem(true);
        binding.guideLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Acts only on ACTION_DOWN, but returns true for every event so that nothing reaches the card
     * underneath. The loop and its pending restarts are stopped, touches are blocked for the
     * transition, and the end listener is switched before the fade starts.
     */
    boolean onGuideCardTouch(View.OnTouchListener animationTouchListener,
                                     Animator.AnimatorListener anim3Listener,
                                     ObjectAnimator rotationAnimator,
                                     ObjectAnimator translateAnimator,
                                     int dp30,
                                     ObjectAnimator bounceRotationReturn,
                                     ObjectAnimator bounceTranslationReturn, View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Listeners are removed before cancel because cancel also reports the end, which would
            // otherwise post another restart.
            guideAnimatorSet.removeAllListeners();
            guideAnimatorSet.cancel();
            uiHandler.removeMessages(MSG_GUIDE_LOOP);
            uiHandler.removeMessages(MSG_HINT_LOOP);
            guideBinding.getRoot().setOnTouchListener(animationTouchListener);
            guideAnimatorSet.addListener(anim3Listener);

            // The same ObjectAnimator instances inside guideAnimatorSet get mirrored values, so
            // the next start rotates 0 to -5 degrees and shifts 0 to -dp30, then comes back.
            rotationAnimator.setFloatValues(0f, -5f);
            translateAnimator.setFloatValues(0f, -dp30);
            bounceRotationReturn.setFloatValues(-5f, 0f);
            bounceTranslationReturn.setFloatValues(-dp30, 0f);
            guideSequenceAnimator.start();
        }
        return true;
    }

    /**
     * Second stage: ends the left-nudge loop, shows the adapter's first item again, and replaces
     * the card overlay with the photo hint layout in its swipe-up state.
     */
    private boolean onFirstSwipeTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            guideAnimatorSet.removeAllListeners();
            guideAnimatorSet.cancel();
            uiHandler.removeMessages(MSG_GUIDE_LOOP);
            uiHandler.removeMessages(MSG_HINT_LOOP);
            swipeAdapter.setHideFirstItem(false);
            binding.guideLayout.removeView(guideBinding.getRoot());
            LayoutSwipeGuidePhotoBinding hintPhotoBinding = LayoutSwipeGuidePhotoBinding.inflate(LayoutInflater.from(requireContext()), binding.guideLayout, true);

            hintPhotoBinding.guideClickPhotoLayout.setVisibility(View.GONE);
            hintPhotoBinding.lineView.setVisibility(View.GONE);
            hintPhotoBinding.guideSwipeUpLayout.setVisibility(View.VISIBLE);
            hintPhotoBinding.swipeUpTextView.setText(R.string.swipe_top_hint,
                    SuperTextView.LinkStyle.create().textRes(R.string.Information).colorRes(R.color.color_FCF150));


            // The frame rises 80dp over 1000ms and then fades over 200ms.
            // GuideHintAnimatorListener restores its alpha and restarts it 1000ms later, so each
            // cycle lasts 2200ms.
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(hintPhotoBinding.swipeUpFrame, "translationY", 0f, -ImageLoader.dpToPx(80f));
            animator1.setDuration(1000);
            animator1.setInterpolator(new DecelerateInterpolator());
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(hintPhotoBinding.swipeUpFrame, "alpha", 1f, 0f);
            animator2.setDuration(200);

            hintAnimatorSet = new AnimatorSet();
            hintAnimatorSet.addListener(new GuideHintAnimatorListener(SwipeFragment.this, hintPhotoBinding));
            hintAnimatorSet.playSequentially(animator1, animator2);
            hintAnimatorSet.start();
            // The third tap on this layout leads to the click-photo stage.
            hintPhotoBinding.guideSwipeUpLayout.setOnTouchListener((v1, event1) -> onHintPhotoTouch(hintPhotoBinding, v1, event1));
        }
        return true;
    }

    /**
     * Third stage: stops the swipe-up loop, with listeners removed first so the cancel does not
     * schedule another restart, and shows the click-photo layout with its own touch handler.
     */
    private boolean onHintPhotoTouch(LayoutSwipeGuidePhotoBinding hintPhotoBinding, View v1, MotionEvent event1) {
        if (event1.getAction() == MotionEvent.ACTION_DOWN) {
            hintAnimatorSet.removeAllListeners();
            hintAnimatorSet.cancel();
            hintPhotoBinding.guideClickPhotoLayout.setVisibility(View.VISIBLE);
            hintPhotoBinding.lineView.setVisibility(View.VISIBLE);
            hintPhotoBinding.guideSwipeUpLayout.setVisibility(View.GONE);
            hintPhotoBinding.guideClickPhotoLayout.setOnTouchListener((v11, event11) ->
                    onGuidePhotoTouch(hintPhotoBinding, v11, event11));
        }
        return true;
    }

    /**
     * Final stage: removes the overlay, hides the guide container, and saves the shown flag so
     * that showSwipeGuide returns early from then on.
     */
    private boolean onGuidePhotoTouch(LayoutSwipeGuidePhotoBinding hintPhotoBinding, View v11, MotionEvent event11) {
        if (event11.getAction() == MotionEvent.ACTION_DOWN) {
            binding.guideLayout.removeView(hintPhotoBinding.getRoot());
            binding.guideLayout.setVisibility(View.GONE);
            UserManager.getInstance().setSwipeGuideShown();
        }
        return true;
    }

    /**
     * Consumes every event and does nothing else.
     */
    private static boolean ignoreTouch(View v, MotionEvent event) {
        return true;
    }


    /**
     * Like and dislike share the gating in onLikeClick and onDislikeClick.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dislike:
                onDislikeClick();
                break;
            case R.id.iv_like:
                onLikeClick();
                break;
            case R.id.iv_restore:
            case R.id.fl_restore:
                // Restore needs a passed card and no action in progress. It sends "return" with
                // isBack true, and a successful reply is handled by insertTopCard.
                if (pendingCard != null && swipeEnabled) {
                    presenter.loadSwipeCard(new SwipeCardRequest("return", pendingCard.mD), true, pendingCard);
                }
                break;
        }
    }

    /**
     * Opened from the ViewModel's filterEvent. The chosen flags come back through applyFilter.
     */
    private void showFilterDialog() {
        SwipeFilterDialog dialog = SwipeFilterDialog.newInstance(request);
        dialog.setListener(this::applyFilter);
        dialog.show(getChildFragmentManager(), "filterDialog");
    }

    /**
     * Starts the same way as the first load: a loading layout, then a full refresh.
     */
    private void onRetryClick(View view) {
        showLoadingView();
        requestCards(true);
    }

    /**
     * Called by layoutManager's swipe-limit listener. The buy dialog opens only while swiping is
     * disabled.
     */
    private void showMemberDialog() {
        if (!layoutManager.canSwipe()) {
            BuyMemberDialog.showFromFragment(this, BuyFromPosition.SWIPE_NO_LIMIT);
        }
    }

    /**
     * Left empty because loading is shown through statusLayout in showLoadingView.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * Stops every animator and pending message that touches views, so that no callback runs
     * against a destroyed binding.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (likeAnimatorSet != null) {
            likeAnimatorSet.removeAllListeners();
            likeAnimatorSet.cancel();
        }
        if (swipeAdapter != null) {
            swipeAdapter.cancelAnimations();
        }
        stopRotateAnimation();
        cancelGuideAnimations();
        // Passing null removes every pending message and callback on the handler, including
        // delayed guide restarts.
        uiHandler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectPhotosEvent(TextCountHolder holder) {
        if (swipeAdapter == null) {
            return;
        }
        List<GetSwipeDataResponse> swipeDataResponses = swipeAdapter.getData();
        for (GetSwipeDataResponse data : swipeDataResponses) {
            if (TextUtils.equals(data.sD, holder.text) && data.mixPhotos != null && data.mixPhotos.size() > 0) {
                if (holder.count < data.mixPhotos.size()) {
                    data.ss = holder.count;
                } else {
                    data.ss = data.mixPhotos.size() - 1;
                }
                RecyclerView.ViewHolder recyclerHolder = binding.matchList.findViewHolderForLayoutPosition(0);
                if (recyclerHolder != null) {
                    RecyclerView rvData = recyclerHolder.itemView.findViewById(R.id.rv_data);
                    RecyclerView.ViewHolder pagerHolder = rvData.findViewHolderForLayoutPosition(0);
                    if (pagerHolder != null) {
                        final ViewPager2 vpPhoto = pagerHolder.itemView.findViewById(R.id.vp_photo);
                        vpPhoto.setCurrentItem(data.ss, false);
                    }
                }
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendGiftEvent(SwipeDataHolder holder) {
        if (!holder.flag) {
            if (swipeAdapter == null) {
                return;
            }
            List<GetSwipeDataResponse> swipeDataResponses = swipeAdapter.getData();
            for (GetSwipeDataResponse data : swipeDataResponses) {
                if (TextUtils.equals(data.sD, holder.response.sD) && data.sendGiftRecords != null && data.sendGiftRecords.size() > 0) {
                    RecyclerView.ViewHolder recyclerHolder = binding.matchList.findViewHolderForLayoutPosition(0);
                    if (recyclerHolder != null) {
                        RecyclerView rvData = recyclerHolder.itemView.findViewById(R.id.rv_data);
                        SwipeItemAdapter innerAdapter = (SwipeItemAdapter) rvData.getAdapter();
                        if (innerAdapter != null) {
                            innerAdapter.setData(1, holder.response);
                        }
                    }
                    break;
                }
            }
        } else {
            onMatchedUserFound(holder.message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendSwipeGiftEvent(TextValueHolder holder) {
        onMatchedUserFound(holder.text);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlock(LabelHolder holder) {
        if (swipeAdapter == null) {
            return;
        }
        if (swipeAdapter != null) {
            Iterator<GetSwipeDataResponse> iterator = swipeAdapter.getData().iterator();
            boolean needRefresh = false;
            while (iterator.hasNext()) {
                GetSwipeDataResponse cardBean = iterator.next();
                if (holder.label.equals(cardBean.sD)) {
                    iterator.remove();
                    needRefresh = true;
                    break;
                }
            }
            if (needRefresh) {
                swipeAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwipeEvent(TypedValueHolder holder) {
        if (swipeAdapter == null) {
            return;
        }
        GetSwipeDataResponse cardBean = swipeAdapter.getItemOrNull(0);
        if (cardBean == null || !TextUtils.equals(cardBean.mD, holder.text)) {
            presenter.loadSwipeCard(new SwipeCardRequest(holder.kind == 2 ? "pass" : "like", holder.text), false, null);
        } else {
            getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        if (holder.kind == 2) {
                            onDislikeClick();
                        } else {
                            onLikeClick();
                        }
                        source.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    /**
     * On refresh, the data is replaced through setNewInstance and either the empty layout or the content and
     * guide are shown. On append, a non-empty page is added through addData, and the status follows the
     * total count. Both paths end with the vt lock check.
     */
    @Override
    public void showSwipeData(List<GetSwipeDataResponse> list, boolean isRefresh) {
        if (isRefresh) {
            swipeAdapter.setNewInstance(list);
            if (list == null || list.size() == 0) {
                showNoDataView();
            } else {
                binding.statusLayout.showContent();
                showSwipeGuide(list.get(0));
            }
        } else {
            if (list != null && list.size() > 0) {
                swipeAdapter.addData(list);
                swipeAdapter.notifyDataSetChanged();
            }

            if (swipeAdapter.getData().size() > 0) {
                binding.statusLayout.showContent();
            } else {
                showNoDataView();
            }
        }
        updateEmptyState();
    }

    /**
     * Acts only when the top card's sD equals the message, and waits for the resumed state before
     * acting.
     */
    private void onMatchedUserFound(String message) {
        if (swipeAdapter == null) {
            return;
        }
        GetSwipeDataResponse response = swipeAdapter.getItemOrNull(0);

        if (response != null && TextUtils.equals(response.sD, message)) {
            // 检查生命周期状态后再执行操作
            if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                // The flag must be set before the fling, because onCardSwiped reads it to show the
                // success dialog instead of sending a request.
                response.isSwipeData = true;
                doLikeSilently();
            } else {
                getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_RESUME) {
                            response.isSwipeData = true;
                            doLikeSilently();
                            source.getLifecycle().removeObserver(this);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onError(String message) {

    }

    // 主动触发
    private void onLikeClick() {
        // Ignored while another action holds the gate. onCardSwiped reopens the gate after the
        // fling.
        if (!swipeEnabled) return;

        // 检查用户是否允许喜欢
        if (!layoutManager.canSwipe()) {
            // When swiping is locked, the buy dialog opens and the gate stays open.
            BuyMemberDialog.showFromFragment(this, BuyFromPosition.SWIPE_NO_LIMIT);
            return;
        }
        setSwipeEnabled(false);
        touchDecoration.swipeCard(ItemTouchHelper.RIGHT);
    }

    // 主动触发
    private void onDislikeClick() {
        if (!swipeEnabled) return;

        if (!layoutManager.canSwipe()) {
            BuyMemberDialog.showFromFragment(this, BuyFromPosition.SWIPE_NO_LIMIT);
            return;
        }
        setSwipeEnabled(false);
        touchDecoration.swipeCard(ItemTouchHelper.LEFT);
    }

    /**
     * Works like onLikeClick but skips the canSwipe check, so a match-triggered like never opens
     * the buy dialog.
     */
    private void doLikeSilently() {
        if (!swipeEnabled) return;

        // 设置标志，防止重复触发
        setSwipeEnabled(false);

        // 执行喜欢操作
        touchDecoration.swipeCard(ItemTouchHelper.RIGHT);
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void showError(int msg) {
        showErrorView();
    }

    private void showNoDataView() {
        binding.statusLayout.showEmpty(R.layout.layout_swipe_no_data, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void showErrorView() {
        binding.statusLayout.showError(R.layout.layout_swipe_error, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void showLoadingView() {
        binding.statusLayout.showLoading(R.layout.layout_swipe_loading, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }


    /**
     * Listeners are removed before each cancel so that the end callbacks neither repost loop
     * messages nor restart the guide. It can be called before anything exists, since every field
     * is null-checked.
     */
    private void cancelGuideAnimations() {
        if (guideAnimatorSet != null) {
            guideAnimatorSet.removeAllListeners();
            guideAnimatorSet.cancel();
        }
        if (guideFadeOutAnimator != null) {
            guideFadeOutAnimator.removeAllListeners();
            guideFadeOutAnimator.cancel();
        }
        if (guideSequenceAnimator != null) {
            guideSequenceAnimator.removeAllListeners();
            guideSequenceAnimator.cancel();
        }
        if (hintAnimatorSet != null) {
            hintAnimatorSet.removeAllListeners();
            hintAnimatorSet.cancel();
        }
        uiHandler.removeMessages(MSG_GUIDE_LOOP);
        uiHandler.removeMessages(MSG_HINT_LOOP);
    }

    @Override
    public void showSwipeCard(SwipeCardResponse response, boolean isBack, GetSwipeDataResponse cardBean) {
        if (isBack) {
            insertTopCard(cardBean);
        } else if (response.s) {
            if (successDialog == null) {
                successDialog = SwipeSuccessDialog.newInstance(response);
            } else {
                successDialog.updateMatchData(response);
            }
            EventBus.getDefault().post(new SwipeSuccessEvent());
            successDialog.show(getChildFragmentManager(), "matchSucDialog");
        }
        stopRotateAnimation();
    }

    @Override
    public void showCardError(int code, boolean isBack) {
        if (code == 35) {
            BuyMemberDialog.showFromFragment(this, BuyFromPosition.SWIPE_RESTORE);
        } else if (code == 53) {
            ToastUtils2.show(R.string.restore_limit_hint);
        } else {
            ToastUtils2.show(R.string.network_error_click_again);
        }
        stopRotateAnimation();
    }

    /**
     * A single animator is reused. It turns the icon from 0 to -360 degrees every 800ms and
     * repeats forever. When it already exists, cancel and start restart it from 0.
     */
    private void startRotateAnimation() {
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(binding.restoreIcon, "rotation", 0f, -360f);
            rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
            rotateAnimator.setDuration(800);
            rotateAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            rotateAnimator.cancel();
        }
        rotateAnimator.start();
    }

    private void stopRotateAnimation() {
        if (rotateAnimator != null) {
            rotateAnimator.removeAllListeners();
            rotateAnimator.cancel();
            // Resets the angle so the icon is not left partway through a turn.
            binding.restoreIcon.setRotation(0);
        }
    }

    /**
     * Draws the returned card on restoreCard and moves it from the point where the last card left
     * back to rest over 700ms with overshoot. Only then is it added to the adapter. A null card
     * does nothing.
     */
    private void insertTopCard(GetSwipeDataResponse newRecord) {
        if (newRecord == null) {
            return;
        }
        swipeAdapter.bindItem(binding.restoreCardBinding, null,
                newRecord, false, 0);

        // For example, if the card left at translationX -900 with rotation -15, all three
        // properties animate from those values back to 0 together.
        ItemTransformState itemState = itemTouchHelper.getItemState();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(binding.restoreCard, "translationX", itemState.translationX, 0);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(binding.restoreCard, "translationY", itemState.translationY, 0);
        ObjectAnimator animatorR = ObjectAnimator.ofFloat(binding.restoreCard, "rotation", itemState.rotation, 0);

        // Any earlier return animation is stopped without its end callback, so the same card is
        // not inserted twice.
        if (likeAnimatorSet != null) {
            likeAnimatorSet.removeAllListeners();
            likeAnimatorSet.cancel();
        }

        likeAnimatorSet = new AnimatorSet();

        // 调整动画时间和插值器
        likeAnimatorSet.setDuration(700);
        likeAnimatorSet.setInterpolator(new OvershootInterpolator(1.2f));

        // 同时播放三个动画
        likeAnimatorSet.playTogether(animatorX, animatorY, animatorR);

        likeAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The gate stays closed for the whole animation.
                binding.restoreCard.setVisibility(View.VISIBLE);
                // 禁用交互
                setSwipeEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The card is added to index 0 only at the end, so it never appears twice during
                // the animation. restoreCard is hidden as the real item takes its place.
                swipeAdapter.getData().add(0, newRecord);
                swipeAdapter.notifyDataSetChanged();
                binding.restoreCard.setVisibility(View.GONE);

                // 恢复交互
                setSwipeEnabled(true);
                // After pendingCard is cleared, restore does nothing until another card is passed.
                pendingCard = null;
                // 震动反馈
                binding.restoreCard.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            }
        });

        // The haptic flag makes the buzz play even when the system haptic setting is off.
        likeAnimatorSet.start();
    }

    /**
     * For every card that holds the changed photoId, the view holder at the same position gets the
     * new color, and the inner adapter's item 1 is redrawn. The position counter advances for
     * every card, including cards without photos, so it stays equal to the list index.
     */
    private void onPhotoChanged(PhotoColor photoColor) {
        if (swipeAdapter == null) return;
        List<GetSwipeDataResponse> swipeDataResponses = swipeAdapter.getData();
        int swipePosition = 0;
        boolean needUpdate;
        for (GetSwipeDataResponse data : swipeDataResponses) {
            needUpdate = false;
            if (data.mixPhotos != null && data.mixPhotos.size() > 0) {
                for (MixPhoto photoBean : data.mixPhotos) {
                    if (photoColor.photo.photoId == photoBean.photoId) {
                        needUpdate = true;
                        break;
                    }
                }
                if (needUpdate) {
                    RecyclerView.ViewHolder recyclerHolder = binding.matchList.findViewHolderForLayoutPosition(swipePosition);
                    if (recyclerHolder != null) {
                        RecyclerView rvData = recyclerHolder.itemView.findViewById(R.id.rv_data);
                        RecyclerView.Adapter<? extends RecyclerView.ViewHolder> innerAdapter = rvData.getAdapter();
                        if (innerAdapter instanceof SwipeItemAdapter) {
                            SwipeItemAdapter itemAdapter = (SwipeItemAdapter) innerAdapter;
                            itemAdapter.setBackgroundColor(photoColor.color);
                            itemAdapter.notifyItemChanged(1);
                        }
                    }
                }
            }
            swipePosition++;
        }
    }

    /**
     * The string is ignored. Any event opens the filter dialog.
     */
    private void onFilterEvent(String s) {
        showFilterDialog();
    }

    private void checkVipAndReload() {
        // 检查 VIP 状态
        MembershipChecker.INSTANCE.checkMembership(getViewLifecycleOwner(), new MembershipChecker.MembershipCallback() {
            // A VIP has swiping turned back on, which undoes the vt lock from updateEmptyState.
            // The list reloads in every case, even when the check fails.
            @Override
            public void onMembershipResult(boolean isVip) {
                if (isVip) {
                    layoutManager.setCanSwipe(true);
                }
                requestCards(true);
            }

            @Override
            public void onFailure() {
                // 如果检查失败，仍然加载数据
                requestCards(true);
            }
        });
    }

    /**
     * Lets GuideHintAnimatorListener schedule hint restarts on this fragment's handler.
     */
    static Handler getUiHandler(SwipeFragment fragment) {
        return fragment.uiHandler;
    }
}
