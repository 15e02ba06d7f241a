/*
 * Lists users in a two-column grid, 20 per page, through LikeHistoryPresenter with a fixed type of
 * like, and lets the user send a gift to any row. afterInit shows loading, requests page 1 and
 * fetches the gift list. Results arrive in onLikeHistoryLoaded, which replaces or appends rows and
 * advances page, so the next load-more asks for the following page. Sending a gift passes the user
 * to remove, re-checks for emptiness and may show a match dialog. Retry, empty-state and event
 * handlers drive the multiple-state layout and the refresh layout.
 */
package com.evrelin.android.ui.like_history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import constant.BuyFromPosition;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.bean.GiftBean;
import com.evrelin.android.bean.GiftLaunchBean;
import com.evrelin.android.bean.GiftRequest;
import com.evrelin.android.bean.LikeHistoryRequest;
import com.evrelin.android.bean.SwipeCardResponse;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.FragmentLikeHistoryBinding;
import com.evrelin.android.ui.MainActivity;
import com.evrelin.android.ui.buy.BuyMemberDialog;
import com.evrelin.android.ui.other_info.OtherInfoActivity;
import com.evrelin.android.ui.swipe.dialog.SwipeSendGiftDialog;
import com.evrelin.android.ui.swipe.dialog.SwipeSuccessDialog;
import com.braletro.slide.baselib.mvpframe.BaseFrameFragment;
import com.braletro.slide.baselib.utils.ToastUtils2;
import com.braletro.slide.baselib.weight.SuperItemDecoration;

import app.model.CounterHolder;
import app.model.SwipeSuccessEvent;
import app.model.VipEvent;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LikeHistoryFragment extends BaseFrameFragment<LikeHistoryPresenter, LikeHistoryModel, FragmentLikeHistoryBinding> implements LikeHistoryContract.LikeHistoryView {

    private LikeHistoryAdapter adapter;
    /**
     * Holds the next page to request. reloadFirstPage sets it to 1 and each successful load
     * increments it, so after page 1 loads it is 2 and loadMoreData asks for page 2. A failed load
     * leaves it unchanged, so retrying repeats the same page.
     */
    private int page = 1;
    private static final int PAGE_SIZE = 20;
    private final String type = "like";
    /**
     * Stays null until onGiftsLoaded runs; showGiftDialog treats null as not ready and fetches
     * again.
     */
    private List<GiftBean> giftList;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected FragmentLikeHistoryBinding createBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return FragmentLikeHistoryBinding.inflate(inflater, container, false);
    }

    @Override
    public void initListener() {
        // true turns on receivedMode, so rows show the gift icon and hide the heart.
        adapter = new LikeHistoryAdapter(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 2);
        binding.rvData.setLayoutManager(gridLayoutManager);
        binding.rvData.setAdapter(adapter);
        binding.rvData.addItemDecoration(new SuperItemDecoration(3, 4, 20, 0));
    }

    @Override
    public void onSwipeResult(SwipeCardResponse data, UserBean userInfo) {
        if (data.s) {
            SwipeSuccessDialog.newInstance(data).show(getChildFragmentManager(), "matchSucDialog");
        }
    }

    @Override
    public void onGiftsLoaded(List<GiftBean> giftList) {
        this.giftList = giftList;
    }

    @Override
    public void onGiftsFailed() {
    }

    private void showGiftDialog(UserBean userBean) {
        // A null user or a missing gift list stops here with a toast. Only the missing list
        // triggers another fetch, so a later tap can succeed once the list arrives.
        if (userBean == null || giftList == null) {
            ToastUtils2.show(R.string.network_error_click_again);
            if (giftList == null) {
                presenter.fetchGifts(new GiftRequest(1));
            }
            return;
        }
        // Picks index 0, 1 or 2. If the list is shorter, the tap does nothing, e.g. with two gifts
        // a roll of 2 shows no dialog.
        int rand = new Random().nextInt(3);
        if (rand < giftList.size()) {
            SwipeSendGiftDialog dialog = SwipeSendGiftDialog.newInstance(giftList.get(rand), userBean);
            dialog.setListener(it -> onGiftSent(userBean, it));
            dialog.show(getChildFragmentManager(), "giftDialog");
        }
    }

    private void showEmptyIfNeeded() {
        if (adapter.getData().size() == 0) {
            binding.multipleLayout.showEmpty(this::onEmptyClick);
        }
    }

    private void onGiftSent(UserBean userBean, GiftLaunchBean giftLaunchBean) {
        // remove runs before the emptiness check, so the check sees the adapter data as it is
        // afterwards.
        adapter.remove(userBean);
        showEmptyIfNeeded();
        if (giftLaunchBean.mSuc) SwipeSuccessDialog.newInstanceFromUser(userBean).show(getChildFragmentManager(), "swipeSuccessDialog");
    }

    private void onEmptyClick(View v) {
        // Passes CounterHolder(0) to EventBus.getDefault().post; LikeHistoryActivity finishes on that event
        // type. The finish call that follows is skipped when the host is MainActivity.
        EventBus.getDefault().post(new CounterHolder(0));
        if (!(requireActivity() instanceof MainActivity)) {
            requireActivity().finish();
        }
    }

    private void onRetryClick(View v) {
        binding.multipleLayout.showLoading();
        reloadFirstPage();
    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        UserBean userBean = adapter.getItem(position);
        if (userBean != null) {
            OtherInfoActivity.start(requireContext(), userBean.sD);
        }
    }

    private void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        UserBean userBean = adapter.getItem(position);
        if (userBean == null) return;
        if (view.getId() == R.id.iv_gift) {
            showGiftDialog(userBean);
        }
    }

    @Override
    public void initData() {
        binding.multipleLayout.setOnRetryClickListener(this::onRetryClick);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reloadFirstPage();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreData();
            }
        });
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.addChildClickViewIds(R.id.iv_gift);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    @Override
    public void afterInit() {
        binding.multipleLayout.showLoading();
        reloadFirstPage();
        presenter.fetchGifts(new GiftRequest(1));
    }
    
    private void reloadFirstPage() {
        // The assignment inside the argument resets page and sends 1 in a single step.
        presenter.fetchLikeHistory(new LikeHistoryRequest(page = 1, PAGE_SIZE, type));
    }
    
    private void loadMoreData() {
        // No increment here, because the previous successful load has already advanced page.
        presenter.fetchLikeHistory(new LikeHistoryRequest(page, PAGE_SIZE, type));
    }

    @Override
    public void showLoading() {
        
    }

    @Override
    public void hideLoading() {
        
    }

    @Override
    public void onLikeHistoryLoaded(List<UserBean> data) {
        // Page 1 replaces the data through setNewInstance and shows either the empty state or the content,
        // depending on size. Later pages go through addData and always show content, even when the page
        // is empty.
        if (page == 1) {
            adapter.setNewInstance(data);
            if (data.size() <= 0) {
                showEmptyIfNeeded();
            } else {
                binding.multipleLayout.showContent();
            }
        } else {
            adapter.addData(data);
            binding.multipleLayout.showContent();
        }
        // Advanced on every success, empty pages included, before finishRefresh and finishLoadMore are called on the
        // refresh layout.
        page++;
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void onLoadFailed() {
        // Shows the error state only when no rows are present; onRetryClick then shows loading and
        // reloads page 1.
        binding.refreshLayout.finishRefresh(false);
        binding.refreshLayout.finishLoadMore(false);
        if (adapter.getData().size() == 0) {
            binding.multipleLayout.showError();
        }
    }

    @Override
    public void onError(int error) {
        // Code 35 opens BuyMemberDialog from SWIPE_RESTORE and code 53 shows the restore-limit
        // hint. Any other code gets the generic network toast.
        if (error == 35) {
            BuyMemberDialog.showFromFragment(this, BuyFromPosition.SWIPE_RESTORE);
        } else if (error == 53) {
            ToastUtils2.show(R.string.restore_limit_hint);
        }  else {
            ToastUtils2.show(R.string.network_error_click_again);
        }
    }

    @Override
    public void onError(String msg) {
        
    }

    /**
     * Both events call autoRefresh on the refresh layout rather than requesting a page directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwipSuc(SwipeSuccessEvent e) {
        binding.refreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipEvent(VipEvent e) {
        binding.refreshLayout.autoRefresh();
    }
}
