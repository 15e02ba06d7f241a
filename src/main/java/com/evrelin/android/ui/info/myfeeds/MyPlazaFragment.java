/*
 * Shows a paged, pull-to-refresh list of feed posts, ten per page, with a state view that switches
 * between loading, error, empty and content. initListener wires the refresh layout, the
 * RecyclerView and its adapter, then requests page 1 through the presenter. Results come back
 * through onLoadSuccess or onLoadFailed, which merge rows into the adapter and pick the state to
 * show. The page field is shared by every load path: refresh, retry and both event subscriptions
 * reset it to 1, while load-more pre-increments it. Tapping a row child either opens a
 * block/report menu for the post's user or toggles a like.
 */
package com.evrelin.android.ui.info.myfeeds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.adapter.PlazeAdapter;
import com.evrelin.android.bean.FeedListMyRequest;
import com.evrelin.android.bean.PlazeEntity;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.ActivityMyfeedBinding;
import com.evrelin.android.ui.other_info.dialog.BlockDialog;
import com.evrelin.android.ui.other_info.dialog.OtherInfoMorePop;
import com.evrelin.android.ui.publish.PlazePublishActivity;
import com.evrelin.android.ui.tipoff.TipOffDialog;
import com.braletro.slide.baselib.mvpframe.BaseFrameFragment;
import com.braletro.slide.baselib.utils.ToastUtils2;

import app.model.FeedRefreshEvent;
import app.model.FlaggedTextHolder;
import app.model.TimedFlagHolder;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPlazaFragment extends BaseFrameFragment<MyPlazaPresenter, MyPlazaModel, ActivityMyfeedBinding> implements MyPlazaContract.View2 {

    private PlazeAdapter adapter;
    /**
     * Holds the page of the latest request, not the last page that loaded. Load-more raises it
     * before the response arrives, and onLoadFailed steps it back.
     */
    private int page = 1;
    private final int pageSize = 10;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * The like button's tag must hold a Boolean with the current like state. The request sends its
     * negation, so a tag of true asks to unlike, and a missing tag fails the unboxing cast.
     */
    private void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (view.getId() == R.id.iv_more) {
            showMoreMenu(adapter.getItem(position).user);
        }
        else if (view.getId() == R.id.tv_like) {
            presenter.likeFeed2(adapter.getItem(position).feedId, !((boolean) view.getTag()));
        }
    }

    @Override
    protected ActivityMyfeedBinding createBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return ActivityMyfeedBinding.inflate(inflater);
    }

    /**
     * Shows the loading state only when the adapter is empty, so a pull-to-refresh over existing
     * rows keeps them visible. It then resets page to 1 and requests that page.
     */
    private void reloadFirstPage() {
        updateEmptyState();
        presenter.loadFeeds(new FeedListMyRequest(page = 1, pageSize));
    }

    private void updateEmptyState() {
        if (adapter.getData().size() == 0) {
            binding.psvFeed.showLoading();
        }
    }

    private void showMoreMenu(final UserBean user) {
        final OtherInfoMorePop morePop = new OtherInfoMorePop();
        morePop.setListener(new OtherInfoMorePop.MorePopListener() {

            @Override
            public void onBlock() {
                BlockDialog dialog = new BlockDialog();
                dialog.setUid(user.sD);
                dialog.show(getChildFragmentManager(), "blockDialog");
                morePop.dismiss();
            }

            @Override
            public void onReport() {
                TipOffDialog.showDialog(getChildFragmentManager(), user.sD, 1);
                morePop.dismiss();
            }
        });
        morePop.show(getChildFragmentManager(), "otherInfoMorePop");
    }

    /**
     * Error wins only when nothing is shown. With rows already present, a failed load-more keeps
     * showing the content.
     */
    private void showListState(boolean isError) {
        if (isError && adapter.getData().size() == 0) {
            binding.psvFeed.showError();
        } else if (adapter.getData().size() == 0) {
            binding.psvFeed.showEmpty(this::onEmptyClick);
        } else {
            binding.psvFeed.showContent();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.srlFeed.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reloadFirstPage();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pre-increments so the request asks for the next page. If that request fails,
                // onLoadFailed rolls page back, e.g. a failing page 3 returns page to 2.
                presenter.loadFeeds(new FeedListMyRequest(++page, pageSize));
            }
        });
        binding.rvFeed.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // The adapter is created here, so updateEmptyState, showListState and the click handlers
        // must not run before initListener.
        binding.rvFeed.setAdapter(adapter = new PlazeAdapter(false));
        adapter.addChildClickViewIds(R.id.iv_more, R.id.tv_like);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        reloadFirstPage();
        binding.psvFeed.setOnRetryClickListener(this::onRetryClick);
    }

    private void onRetryClick(View view) {
        reloadFirstPage();
    }

    private void onEmptyClick(View view) {
        PlazePublishActivity.start(getActivity(), -1L);
    }

    @Override
    public void onLoadSuccess(int requestedPage, List<PlazeEntity> list) {
        // A later page that a page-1 reload has overtaken is dropped; the reload's own result ends
        // the refresh and load-more states.
        if (requestedPage != 1 && requestedPage != page) {
            return;
        }
        // On page 1 the list goes to setNewInstance after resetNoMoreData() on the refresh layout; later pages go through addData.
        // An empty response also triggers finishLoadMoreWithNoMoreData.
        if (requestedPage == 1) {
            binding.srlFeed.resetNoMoreData();
            adapter.setNewInstance(list);
        } else {
            adapter.addData(list);
        }
        if (list.size() == 0) {
            binding.srlFeed.finishLoadMoreWithNoMoreData();
        }
        showListState(false);
        binding.srlFeed.finishRefresh();
        binding.srlFeed.finishLoadMore();
    }

    @Override
    public void onLoadFailed(int type) {
        // Math.max keeps page at least 1, so a failed first-page load leaves page at 1 rather than
        // 0.
        page = Math.max(1, page-1);
        showListState(true);
        binding.srlFeed.finishRefresh();
        binding.srlFeed.finishLoadMore();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onLikeSuccess(long feedId, boolean stat) {
        EventBus.getDefault().post(new TimedFlagHolder(feedId, stat));

    }

    @Override
    public void onLikeFailed() {
        ToastUtils2.show(R.string.failure_like);
    }

    @Override
    public void onBlockSuccess(@NonNull final String userId) {
        ToastUtils2.show(R.string.Block_success);
        EventBus.getDefault().post(new FlaggedTextHolder(userId));
    }

    @Override
    public void onBlockFailed() {
        ToastUtils2.show(R.string.Failed_to_block);
    }

    @Override
    public void onError(String error) {

    }

    /**
     * Both subscriptions reload page 1 directly, skipping updateEmptyState, so no loading state is
     * shown even when the list is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedLikeEvent(TimedFlagHolder e) {
        presenter.loadFeeds(new FeedListMyRequest(page = 1, pageSize));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedRefreshEvent(FeedRefreshEvent e) {
        presenter.loadFeeds(new FeedListMyRequest(page = 1, pageSize));
    }
}
