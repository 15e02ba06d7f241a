/*
 * Presents the membership purchase offer as a full-screen dialog fragment: a horizontal list of
 * purchasable items plus an auto-advancing ViewPager2 banner with a matching dot indicator. The
 * list request is sent when the view is created; on a non-empty result the banner is built, and on
 * a non-empty sl the dialog launches a URL purchase and closes. Banner paging is driven by one
 * main-thread Handler carrying two message kinds: MSG_SCROLL_NEXT advances a page and
 * MSG_SCROLL_SETTLE records which page is current after a change. The page-change callback and the
 * banner adapter's listener post and cancel these messages, and onStart/onStop pause and resume
 * them along with a pulse animation on the buy button.
 */
package com.evrelin.android.ui.buy;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.model.BuyDialogDismissEvent;
import app.model.BuySucEvent;
import app.model.VipEvent;
import app.model.VipUpdateEvent;

import constant.BuyFromPosition;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.bean.DiamondStoneResponse;
import com.evrelin.android.bean.ExitBuyContentResponse;
import com.evrelin.android.bean.NewsUnVipBannerBean;
import com.evrelin.android.bean.VipDiamondRequest;
import com.evrelin.android.bean.VipDiamondResponse;
import com.evrelin.android.bean.VipDiamondResponseV2;
import com.evrelin.android.databinding.DialogBuyMemberBinding;
import com.evrelin.android.ui.buy.adapter.BuyMemberAnimatorAdapter;
import com.evrelin.android.ui.buy.adapter.BuyMemberPointAdapter;
import com.evrelin.android.ui.buy.adapter.MembershipAdapter;
import com.evrelin.android.ui.buy.buy_type.BuyTypeActivity;
import com.evrelin.android.util.BuyUrlLauncher;
import com.braletro.slide.baselib.mvpframe.BaseFrameDialogFragment;
import com.braletro.slide.baselib.weight.SuperItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyMemberDialog extends BaseFrameDialogFragment<BuyPresenter, BuyModelImpl, DialogBuyMemberBinding>
        implements BuyContract.BuyView {

    private boolean primitive;
    private MembershipAdapter membershipAdapter;
    /**
     * Initial banner page taken from the arguments; read in setupViews through getIndex, so it
     * must be set before the first successful load.
     */
    private BuyFromPosition swipeMode;
    private BuyMemberAnimatorAdapter animatorAdapter;
    private AnimatorSet pulseAnimatorSet;
    private static final String DIALOG_TAG = "buyMemberDialog";
    private static final String POSITION_KEY = "position";
    // 是否原生样式
    private static final String PRIMITIVE_KEY = "primitive";
    /**
     * Last page that has been settled; MSG_SCROLL_SETTLE compares it with the live page to find
     * the one it must rebind.
     */
    int currentPosition;
    private static final int MSG_SCROLL_NEXT = 1001;
    boolean userScrolled = false;                       // 页面切换后是否等待结算当前位置

    //自动滚动间隔
    private static final int AUTO_SCROLL_DELAY = 3000;
    private static final int MSG_SCROLL_SETTLE = 1002;

    /**
     * Bound to the main looper so both message kinds touch binding.banner on the UI thread; every
     * pending message is cleared in onDestroyView.
     */
    private final Handler scrollHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //自动滚动
                case MSG_SCROLL_NEXT:
                    RecyclerView.Adapter adapter = binding.banner.getAdapter();
                    if (adapter != null) {
                        // Wraps to the first page after the last; with 3 pages, current item 2
                        // gives 2 + 1 = 3, which is not below 3, so the banner returns to item 0.
                        if (binding.banner.getCurrentItem() + 1 < adapter.getItemCount()) {
                            binding.banner.setCurrentItem(binding.banner.getCurrentItem() + 1);
                        } else {
                            binding.banner.setCurrentItem(0);
                        }
                    }
                    break;
                case MSG_SCROLL_SETTLE:
                    // The page being left is rebound through notifyItemChanged, which lets the
                    // adapter reset its content before currentPosition moves to the new page.
                    if (currentPosition != binding.banner.getCurrentItem()) {
                        animatorAdapter.notifyItemChanged(currentPosition);

                    }
                    userScrolled = false;
                    currentPosition = binding.banner.getCurrentItem();
                    break;
            }
        }
    };

    @Override
    public void onVipDiamondLoaded(VipDiamondResponseV2 response) {
        // VipUpdateEvent is posted before the launch, so subscribers hear about it even though the
        // dialog dismisses immediately afterwards.
        if (!TextUtils.isEmpty(response.sl)) {
            EventBus.getDefault().post(new VipUpdateEvent());
            String url = response.sl;
            BuyUrlLauncher.openBuyUrl(requireContext(), url, response.wh == 2);
            dismiss();
        } else {
            List<VipDiamondResponse> responseList = response.gt;
            if (responseList != null) {
                if (responseList.size() > 0) {
                    // setupViews runs after every non-empty list response, which makes the banner
                    // depend on a successful load.
                    membershipAdapter.setNewInstance(responseList);
                    setupViews();
                    binding.status.showContent();
                } else {
                    binding.status.showEmpty();
                }
            } else {
                binding.status.showError();
            }
        }
    }

    @Override
    protected DialogBuyMemberBinding createBinding(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container) {
        // Registration happens each time the binding is created and is undone in onDestroyView,
        // keeping the two calls paired per view.
        EventBus.getDefault().register(this);
        return DialogBuyMemberBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 从 Arguments 中恢复保存的数据
        Bundle args = getArguments();
        if (args != null) {
            // A missing or null position falls back to SWIPE_NO_LIMIT; without arguments both
            // swipeMode and primitive keep their defaults.
            swipeMode = (BuyFromPosition) args.getSerializable(POSITION_KEY);
            if (swipeMode == null) {
                swipeMode = BuyFromPosition.SWIPE_NO_LIMIT;
            }
            primitive = args.getBoolean(PRIMITIVE_KEY, false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);

        if (animatorAdapter != null) {
            // animatorAdapter is null until the first successful load, hence the guard here and in
            // onStart and onStop.
            animatorAdapter.resetAnimation(binding.banner.getCurrentItem());
        }
        // Passing null drops every message and callback, so no auto-scroll or settle step reaches
        // the destroyed binding.
        scrollHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        EventBus.getDefault().post(new BuyDialogDismissEvent());
    }

    @Override
    public void onStart() {
        super.onStart();
        if (animatorAdapter != null) {
            animatorAdapter.resetAnimation(binding.banner.getCurrentItem());
            scrollHandler.removeMessages(MSG_SCROLL_NEXT);
            // Posting with no delay advances the banner one page as soon as the dialog becomes
            // visible again; the earlier removal prevents a second NEXT from piling up.
            scrollHandler.sendEmptyMessage(MSG_SCROLL_NEXT);
        }
        startPulse();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // The dialog window exists by onStart, so the size is forced to MATCH_PARENT in both
            // directions here to cover the screen.
            WindowManager.LayoutParams params = window.getAttributes();
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (animatorAdapter != null) {
            animatorAdapter.resetAnimation(binding.banner.getCurrentItem());
            // Only auto-scroll is cancelled on stop; a pending MSG_SCROLL_SETTLE may still run.
            scrollHandler.removeMessages(MSG_SCROLL_NEXT);
        }
        stopPulse();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        membershipAdapter = new MembershipAdapter();
        binding.goodList.setAdapter(membershipAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.goodList.setLayoutManager(layoutManager);
        // Applies SuperItemDecoration with the arguments 9 and 0.
        binding.goodList.addItemDecoration(new SuperItemDecoration(9, 0));
        membershipAdapter.setOnItemClickListener(this::onMembershipClick);
        loadData();
        binding.status.setOnRetryClickListener(this::onRetryClick);
        // Status is set again after the retry listener is attached, repeating the call loadData
        // already made.
        binding.status.showLoading();

        binding.open.setOnClickListener(this::onBuyClick);
    }

    private void onBuyClick(View view) {
        // Buys whatever item the adapter reports as selected; nothing opens if getItem returns null for
        // that position.
        VipDiamondResponse response = membershipAdapter.getItem(membershipAdapter.getSelectedPosition());
        if (response != null) {
            BuyTypeActivity.start(requireContext(), response);
        }
    }

    public static void showFromFragment(Fragment fragment, BuyFromPosition position) {
        // Any existing instance under DIALOG_TAG is dismissed first, so at most one of these
        // dialogs is shown per fragment manager.
        dismissExisting(fragment.getChildFragmentManager());
        BuyMemberDialog dialog = new BuyMemberDialog();
        Bundle args = new Bundle();
        args.putSerializable(POSITION_KEY, position);
        dialog.setArguments(args);
        dialog.show(fragment.getChildFragmentManager(), DIALOG_TAG);
    }

    public static void showFromActivity(FragmentActivity activity, BuyFromPosition position, boolean primitive) {
        dismissExisting(activity.getSupportFragmentManager());
        BuyMemberDialog dialog = new BuyMemberDialog();
        Bundle args = new Bundle();
        args.putSerializable(POSITION_KEY, position);
        // Stored with putSerializable but read back with getBoolean in onCreate, which works
        // because the boxed value is a Boolean; showFromFragment never stores it, so that path
        // leaves primitive false.
        args.putSerializable(PRIMITIVE_KEY, primitive);
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), DIALOG_TAG);
    }

    public static void showForFragment(Fragment fragment) {
        showFromFragment(fragment, BuyFromPosition.SWIPE_NO_LIMIT);
    }

    public static void showForActivity(FragmentActivity activity) {
        showForActivity(activity, BuyFromPosition.SWIPE_NO_LIMIT);
    }

    public static void showForActivity(FragmentActivity activity, BuyFromPosition position) {
        showFromActivity(activity, position, false);
    }

    private void startPulse() {
        // Cancelling first makes repeated onStart calls restart the pulse rather than run a second
        // copy, and the set built on the first call is reused.
        stopPulse();

        if (pulseAnimatorSet == null) {
            // The ring grows more vertically than horizontally (1.1 versus 1.5) while fading from
            // full opacity to 0.2, and all three loop forever with RESTART.
            ValueAnimator scaleX = ObjectAnimator.ofFloat(binding.openAnim, "scaleX", 1.0f, 1.1f);
            ValueAnimator scaleY = ObjectAnimator.ofFloat(binding.openAnim, "scaleY", 1.0f, 1.5f);
            ValueAnimator alpha = ObjectAnimator.ofFloat(binding.openAnim, "alpha", 1f, 0.2f);

            scaleX.setRepeatCount(ValueAnimator.INFINITE);
            scaleX.setRepeatMode(ValueAnimator.RESTART);
            scaleY.setRepeatCount(ValueAnimator.INFINITE);
            scaleY.setRepeatMode(ValueAnimator.RESTART);

            alpha.setRepeatCount(ValueAnimator.INFINITE);
            alpha.setRepeatMode(ValueAnimator.RESTART);

            // Each cycle lasts 1100 ms after an initial 500 ms delay, eased by the decelerate
            // interpolator.
            final long duration = 1100;

            pulseAnimatorSet = new AnimatorSet();
            pulseAnimatorSet.setInterpolator(new DecelerateInterpolator());
            pulseAnimatorSet.playTogether(scaleX, scaleY, alpha);
            pulseAnimatorSet.setDuration(duration);
            pulseAnimatorSet.setStartDelay(500);
        }
        pulseAnimatorSet.start();
    }

    private void stopPulse() {
        if (pulseAnimatorSet != null) {
            // Listeners are removed before cancel so none of them run during the cancel.
            pulseAnimatorSet.removeAllListeners();
            pulseAnimatorSet.cancel();
        }
    }

    private void loadData() {
        binding.status.showLoading();
        // Only the list is requested; balance, exit content and banners are never asked for, which
        // is why their callbacks are empty.
        presenter.requestVipDiamonds(new VipDiamondRequest("2", primitive));
    }

    private static void dismissExisting(FragmentManager manager) {
        BuyMemberDialog dialog = (BuyMemberDialog) manager.findFragmentByTag(DIALOG_TAG);
        if (dialog != null && dialog.isAdded()) {
            dialog.dismiss();
        }
    }

    private void setupViews() {
        animatorAdapter = new BuyMemberAnimatorAdapter();
        BuyMemberPointAdapter pointAdapter = new BuyMemberPointAdapter();
        // The indicator dots are filled from the banner adapter's data, giving one dot per banner
        // page.
        pointAdapter.setNewInstance(animatorAdapter.getData());
        pointAdapter.setOnItemClickListener(this::onPointClick);
        binding.bannerList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        binding.bannerList.setAdapter(pointAdapter);
        // The banner adapter calls back through this listener to reschedule the next auto-advance
        // 3000 ms out.
        animatorAdapter.setListener(this::scheduleAutoScroll);
        binding.banner.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);

                // A finished page change that was flagged in onPageSelected cancels auto-advance
                // and settles 100 ms later; the settle step posts no NEXT itself, so auto-advance
                // resumes only through the adapter listener or a later idle state without a
                // pending change.
                if (state == ViewPager2.SCROLL_STATE_IDLE
                        && userScrolled) {
                    //页面切换结束，移除所有消息，延迟结算当前位置
                    scrollHandler.removeMessages(MSG_SCROLL_NEXT);
                    scrollHandler.removeMessages(MSG_SCROLL_SETTLE);
                    scrollHandler.sendEmptyMessageDelayed(MSG_SCROLL_SETTLE, 100);
                    return;
                }
                // Dragging pauses auto-advance; an idle state with no page change restarts the
                // 3000 ms countdown.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    scrollHandler.removeMessages(MSG_SCROLL_NEXT);
                } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    scrollHandler.removeMessages(MSG_SCROLL_NEXT);
                    scrollHandler.sendEmptyMessageDelayed(MSG_SCROLL_NEXT, AUTO_SCROLL_DELAY);
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                //标记页面已切换，并同步指示点
                userScrolled = true;
                pointAdapter.setSelectedPosition(position);
            }
        });
        // The starting page is marked selected before the adapter is attached, and the jump uses
        // smoothScroll false so it skips the scroll animation.
        animatorAdapter.getItem(swipeMode.getIndex()).selected = true;
        binding.banner.setAdapter(animatorAdapter);
        binding.banner.setCurrentItem(swipeMode.getIndex(), false);
        // Seeds the settle comparison, so the first settle rebinds the starting page only if the
        // user has moved away from it.
        currentPosition = binding.banner.getCurrentItem();
    }

    private void onPointClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // A dot click cancels any pending advance before jumping; the resulting page change then
        // goes through the settle and reschedule path like a swipe.
        scrollHandler.removeMessages(MSG_SCROLL_NEXT);
        binding.banner.setCurrentItem(position);
    }

    private void scheduleAutoScroll() {
        scrollHandler.removeMessages(MSG_SCROLL_NEXT);
        scrollHandler.sendEmptyMessageDelayed(MSG_SCROLL_NEXT, AUTO_SCROLL_DELAY);
    }

    private void onMembershipClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The full refresh redraws every card so the previous selection loses its highlight;
        // onBuyClick reads this selection later.
        membershipAdapter.setSelectedPosition(position);
        membershipAdapter.notifyDataSetChanged();
    }

    private void onRetryClick(View v) {
        loadData();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onLoadFailed(int page) {
    }

    @Override
    public void onPageError(int result) {
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onExitContentLoaded(ExitBuyContentResponse exit) {
    }

    /**
     * Closing on purchase success or a VIP change also fires onDismiss, which posts
     * BuyDialogDismissEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuySucEvent(BuySucEvent event) {
        dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipEvent(VipEvent event) {
        dismiss();
    }

    @Override
    public void onBannersLoaded(List<NewsUnVipBannerBean> list) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void onPageLoaded(int result) {
    }

    @Override
    public void onBannerHidden(int page) {
    }

    @Override
    public void onDiamondStoneLoaded(DiamondStoneResponse t) {
    }

}
