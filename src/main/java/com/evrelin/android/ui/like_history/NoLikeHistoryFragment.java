/*
 * Shows a paged two-column grid of users fetched with request type "pass", and lets members like
 * or swipe them again. Pages are requested through the presenter, and the LikeHistoryView
 * callbacks fill the adapter and advance the page counter. A membership check sets the shared vip
 * flag, the adapter mode and whether cards can be swiped. Non-members get the buy-member dialog
 * when they let a card snap back, tap an item, tap like or scroll past one screen. Swipes and
 * likes post a SwipeCardRequest, and a successful response opens the match dialog.
 */
package com.evrelin.android.ui.like_history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import constant.BuyFromPosition;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.bean.GiftBean;
import com.evrelin.android.bean.LikeHistoryRequest;
import com.evrelin.android.bean.SwipeCardRequest;
import com.evrelin.android.bean.SwipeCardResponse;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.FragmentDislikeHistoryBinding;
import com.evrelin.android.databinding.HeadMyDislikeBinding;
import com.evrelin.android.ui.buy.BuyMemberDialog;
import com.evrelin.android.ui.swipe.dialog.SwipeSuccessDialog;
import com.evrelin.android.util.MembershipChecker;
import com.braletro.slide.baselib.mvpframe.BaseFrameFragment;
import com.braletro.slide.baselib.utils.ToastUtils2;
import com.braletro.slide.baselib.weight.SuperItemDecoration;
import com.braletro.slide.baselib.weight.list_swipe.ListSwipeSimpleCallback;
import com.braletro.slide.baselib.weight.swip.SwipeListener;

import app.model.CounterHolder;
import app.model.VipEvent;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoLikeHistoryFragment extends BaseFrameFragment<LikeHistoryPresenter, LikeHistoryModel, FragmentDislikeHistoryBinding> implements LikeHistoryContract.LikeHistoryView {
    private LikeHistoryAdapter adapter;
    /**
     * Next page to ask for: refreshData resets it to 1 and every successful load adds one, so
     * after the first page arrives it is 2 and loadMoreData requests page 2.
     */
    private int page = 1;
    private static final int PAGE_SIZE = 20;
    /**
     * Sent with every history request, so refresh and load-more always ask for the same list.
     */
    private final String passType = "pass";
    /**
     * False until the membership callback reports otherwise; scrolling, taps, likes and card
     * resets all branch on it.
     */
    private boolean vip;
    /**
     * Swiping is switched on only when the membership check reports a member.
     */
    private ListSwipeSimpleCallback<UserBean> swipeCallback;
    /**
     * True while a load-more request is outstanding, so only one is sent per page.
     */
    private boolean loadingMore;

    @Override
    protected FragmentDislikeHistoryBinding createBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return FragmentDislikeHistoryBinding.inflate(inflater, parent, false);
    }
    @Override
    public void onError(String message) {
    }
    @Override
    public void onLoadFailed() {
        loadingMore = false;
        binding.refresh.finishRefresh();
        binding.refresh.finishLoadMore();
        if (adapter.getData().size() == 0) {
            binding.multipleLayout.showError();
        }
    }
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
    @Override
    protected boolean useEventBus() {
        return true;
    }
    @Override
    public void onLikeHistoryLoaded(List<UserBean> users) {
        // Page 1 comes from refreshData, and an empty first page goes to showEmptyIfNeeded; an
        // empty later page does not reach that check.
        if (page == 1) {
            adapter.setNewInstance(users);
            if (users.size() > 0) {
                binding.multipleLayout.showContent();
            } else {
                showEmptyIfNeeded();
            }
        } else {
            adapter.addData(users);
            binding.multipleLayout.showContent();
        }
        // Incremented even when the page came back empty, so the next load-more always asks for
        // the following page number.
        page++;
        loadingMore = false;
        binding.refresh.finishRefresh();
        binding.refresh.finishLoadMore();
    }
    @Override
    public void onGiftsLoaded(List<GiftBean> gifts) {

    }

    @Override
    public void onGiftsFailed() {

    }

    @Override
    public void onSwipeResult(SwipeCardResponse response, UserBean user) {
        if (response.s) {
            SwipeSuccessDialog.newInstance(response)
                    .show(getChildFragmentManager(), "matchSucDialog");
        }
    }
    @Override
    public void onError(int errorType) {
        // errorType is ApiException2.getType() from a failed swipe: 35 opens the buy-member dialog
        // with SWIPE_RESTORE, 53 shows the restore-limit hint, and any other value shows the
        // network-error toast.
        if (errorType == 35) {
            BuyMemberDialog.showFromFragment(this, BuyFromPosition.SWIPE_RESTORE);
        } else if (errorType == 53) {
            ToastUtils2.show(R.string.restore_limit_hint);
        } else {
            ToastUtils2.show(R.string.network_error_click_again);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipEvent(VipEvent event) {
        // Re-running the check updates vip, adapter mode and swipe enabling after a membership
        // change; MAIN thread mode is needed because these touch views.
        observeVipState();
        binding.refresh.autoRefresh();
    }

    @Override
    public void initListener() {
        // adapter and swipeCallback are created here and used later by initData and by the
        // membership callback, so this setup must run before either.
        adapter = new LikeHistoryAdapter(false);
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 2);
        binding.rvData.setLayoutManager(layoutManager);
        binding.rvData.setAdapter(adapter);
        int marginHorizontal = 20;
        binding.rvData.addItemDecoration(new SuperItemDecoration(3, 4, marginHorizontal, 1));
        HeadMyDislikeBinding binding1 = HeadMyDislikeBinding.inflate(getLayoutInflater(), binding.rvData, false);
        binding1.titleText.setText(R.string.you_swipe_left_x_person);
        adapter.addHeaderView(binding1.getRoot());
        swipeCallback = new ListSwipeSimpleCallback<>(1, 14f, 0.1F, 11);
        swipeCallback.setListener(new SwipeListener<UserBean>() {
            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, float ratioY, int direction) {

            }

            @Override
            public void onCardSwiped(RecyclerView.ViewHolder viewHolder, UserBean data, int direction) {
                swipeUser(data, direction);
            }

            @Override
            public void onCardReset(RecyclerView.ViewHolder viewHolder) {
                // A card that snaps back for a non-member opens the buy dialog with
                // SWIPE_NO_LIMIT; members see no prompt.
                if (!vip) {
                    BuyMemberDialog.showFromFragment(NoLikeHistoryFragment.this, BuyFromPosition.SWIPE_NO_LIMIT);
                }
            }

            @Override
            public void onEmpty() {
                // Re-checks the adapter's own size, so the empty state appears only when no item
                // is left.
                showEmptyIfNeeded();
            }
        });
        ItemTouchHelper touchHelper = new ItemTouchHelper(swipeCallback);
        touchHelper.attachToRecyclerView(binding.rvData);
        // Runs last because its callback writes to adapter and swipeCallback, which exist only
        // from the lines above.
        observeVipState();
    }
    @Override
    public void initData() {
        binding.multipleLayout.setOnRetryClickListener(this::onRetryClick);
        binding.refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.addChildClickViewIds(R.id.iv_like);
        adapter.setOnItemChildClickListener(this::onLikeClick);
        binding.rvData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // totalDy is the net vertical scroll since this listener was added; canPrompt limits
            // the buy dialog to once per drag.
            private int totalDy;
            private boolean canPrompt = true;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    canPrompt = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy += dy;
                int height = binding.rvData.getHeight();
                // For non-members the overshoot past one viewport height is scrolled back: with
                // height 1000 and totalDy 1040 the list scrolls by -40, back to exactly one
                // screen.
                if (!vip && totalDy >= height) {
                    binding.rvData.scrollBy(0, height - totalDy);
                    // canPrompt is re-armed only when a new drag starts, so a fling that keeps
                    // overshooting shows the dialog once.
                    if (canPrompt) {
                        canPrompt = false;
                        BuyMemberDialog.showFromFragment(NoLikeHistoryFragment.this, BuyFromPosition.SWIPE_NO_LIMIT);
                    }
                }
            }
        });
    }
    private void refreshData() {
        // Resetting page makes onLikeHistoryLoaded treat the response as the first page.
        page = 1;
        presenter.fetchLikeHistory(new LikeHistoryRequest(page, PAGE_SIZE, passType));
    }
    @Override
    public void afterInit() {
        binding.multipleLayout.showLoading();
        refreshData();
    }
    private void loadMoreData() {
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        presenter.fetchLikeHistory(new LikeHistoryRequest(page, PAGE_SIZE, passType));
    }
    private void swipeUser(UserBean user, int direction) {
        // Direction 4 posts a pass; any other direction, including the ItemTouchHelper.RIGHT sent
        // by onLikeClick, posts a like built with the extra true argument.
        if (direction == 4) {
            presenter.swipeCard(new SwipeCardRequest("pass", user.mD), user);
        } else {
            presenter.swipeCard(new SwipeCardRequest("like", user.mD, true), user);
        }
        // When fewer than 10 items remain after a swipe, the next page is requested at the current
        // page number to keep the grid filled.
        if (adapter.getData().size() < 10) {
            loadMoreData();
        }
    }

    private void showEmptyIfNeeded() {
        // Only an empty adapter reaches the multipleLayout call, whose listener leaves the screen
        // through exitAfterPost.
        if (adapter.getData().size() == 0) {
            binding.multipleLayout.showEmpty((view) -> exitAfterPost(view));
        }
    }
    private void exitAfterPost(View view) {
        // A new CounterHolder is posted on EventBus before the host activity finishes, so
        // subscribers receive it as this screen closes.
        EventBus.getDefault().post(new CounterHolder());
        requireActivity().finish();
    }

    private void onLikeClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The item is read through this.adapter rather than the callback's adapter parameter; a
        // null item ends the click.
        UserBean item = this.adapter.getItem(position);
        if (item == null) {
            return;
        }
        if (view.getId() == R.id.iv_like) {
            if (vip) {
                // The item was read before this adapter call at its position, so swipeUser still
                // receives the liked user and posts a like for it.
                this.adapter.removeAt(position);
                showEmptyIfNeeded();
                swipeUser(item, ItemTouchHelper.RIGHT);
            } else {
                BuyMemberDialog.showFromFragment(this, BuyFromPosition.UNLOCK_INFO);
            }
        }
    }
    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Taps do nothing for members; non-members get the dialog with UNLOCK_INFO.
        if (!vip) {
            BuyMemberDialog.showFromFragment(this, BuyFromPosition.UNLOCK_INFO);
        }
    }
    private void onRetryClick(View view) {
        binding.multipleLayout.showLoading();
        refreshData();
    }
    private void observeVipState() {
        // Each call starts a new check tied to the view lifecycle, and the result sets vip,
        // adapter mode and swipe enabling together so the three stay in step.
        MembershipChecker.INSTANCE.checkMembership(getViewLifecycleOwner(), new MembershipChecker.MembershipCallback() {
            @Override
            public void onMembershipResult(boolean isMember) {
                vip = isMember;
                adapter.setAltMode(isMember);
                swipeCallback.setSwipeEnabled(isMember);
            }
            @Override
            public void onFailure() {

            }
        });
    }
}
