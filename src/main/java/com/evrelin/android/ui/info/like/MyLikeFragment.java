/*
 * Shows a paged, refreshable list of liked feed items and keeps it in step with events. The page
 * field is shared by refresh, load-more and the result callbacks: reloadFirstPage resets it to 1,
 * load-more advances it before requesting, and onListLoaded compares it with the page a result was
 * asked for. Likes go through the presenter, and the events raised on success, along with others,
 * either reload page 1 or drop a blocked user's entries. updateEmptyState picks the empty, error
 * or content state of psvFeed from the adapter's current size.
 */
package com.evrelin.android.ui.info.like;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.adapter.PlazeAdapter;
import com.evrelin.android.bean.MyLikeListRequest;
import com.evrelin.android.bean.PlazeEntity;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.FragmentMylikeBinding;
import com.evrelin.android.ui.other_info.dialog.BlockDialog;
import com.evrelin.android.ui.other_info.dialog.OtherInfoMorePop;
import com.evrelin.android.ui.tipoff.TipOffDialog;
import com.braletro.slide.baselib.mvpframe.BaseFrameFragment;
import com.braletro.slide.baselib.utils.ToastUtils2;

import app.model.CounterHolder;
import app.model.FeedRefreshEvent;
import app.model.LabelHolder;
import app.model.TimedFlagHolder;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyLikeFragment extends BaseFrameFragment<MyLikePresenterImpl, MyLikeModelImpl, FragmentMylikeBinding> implements
        MyLikeContract.MyLikeView {
    private PlazeAdapter adapter;
    private final int pageSize = 10;
    /**
     * The 1-based page of the most recent request; a failed load steps it back in onLoadError.
     */
    private int page = 1;
    /**
     * The page that was current when reloadFirstPage last reset page to 1.
     */
    private int pageBeforeRefresh = 1;


    private void initView() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reloadFirstPage();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The pre-increment updates the shared field, so the next load-more asks for the
                // page after this one. For example, after page 1 has loaded this sends page 2. The
                // local name shadows the field only here.
                int page = ++MyLikeFragment.this.page;
                presenter.loadMyLikeList(new MyLikeListRequest(page, pageSize));
            }
        });

        binding.rvFeed.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new PlazeAdapter();
        binding.rvFeed.setAdapter(adapter);
        // These two ids are the ones onItemChildClick tells apart by view id.
        adapter.addChildClickViewIds(R.id.iv_more, R.id.tv_like);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        binding.psvFeed.setOnRetryClickListener(this::onRetryClick);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_more) {
            showMoreDialog(this.adapter.getItem(position).user);
        } else if (view.getId() == R.id.tv_like) {
            // The like view's tag must hold a Boolean, the current liked state, and the request
            // sends its negation.
            presenter.likeFeed(this.adapter.getItem(position).feedId, !(boolean) view.getTag());
        }
    }

    private void reloadFirstPage() {
        // The loading view appears only when nothing is shown, so a pull-to-refresh over existing
        // items keeps them visible.
        showLoadingIfEmpty();
        pageBeforeRefresh = page;
        presenter.loadMyLikeList(new MyLikeListRequest(page = 1, pageSize));
    }

    private void showLoadingIfEmpty() {
        if (adapter.getData().size() == 0) {
            binding.psvFeed.showLoading();
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void blockAnchor(LabelHolder viewHolder) {
        if (adapter != null) {
            Iterator<PlazeEntity> iterator = adapter.getData().iterator();
            while (iterator.hasNext()) {
                PlazeEntity next = iterator.next();
                UserBean user = next.user;
                // Every entry whose user's sD equals the event label is removed, not just the
                // first. Removing through the iterator keeps the walk over the adapter's own list
                // valid.
                if (viewHolder.label.equals(user.sD)) {
                    iterator.remove();
                }
            }
            adapter.notifyDataSetChanged();
            // false means a list emptied this way shows the empty view, not the error view.
            updateEmptyState(false);
        }
    }

    @Override
    public void onLikeSuccess(long feedId, boolean isLike) {
        // onFeedLikeEvent subscribes to TimedFlagHolder, so a successful like leads back here as a
        // reload of page 1.
        EventBus.getDefault().post(new TimedFlagHolder(feedId, isLike));
    }

    @Override
    public void onLikeError() {

    }

    @Override
    public void onBlockSuccess(String emUserId) {
        ToastUtils2.show(R.string.Block_success);
        // blockAnchor subscribes to LabelHolder and drops this user's entries from the list.
        EventBus.getDefault().post(new LabelHolder(emUserId));
    }

    @Override
    public void onBlockError() {
        ToastUtils2.show(R.string.Failed_to_block);
    }

    @Override
    public void onListLoaded(int requestedPage, List<PlazeEntity> list) {
        // A later page that a page-1 reload has overtaken is dropped; the reload's own result ends
        // the refresh and load-more states. Page 1 goes to setNewInstance, any later page to addData.
        if (requestedPage != 1 && requestedPage != page) {
            return;
        }
        if (requestedPage == 1) {
            binding.refreshLayout.resetNoMoreData();
            adapter.setNewInstance(list);
        } else {
            adapter.addData(list);
        }
        if (list.size() == 0) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData();
        }
        updateEmptyState(false);
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void onLoadError(int type) {
        // Roll back the page advanced by load-more; a failed refresh restores the page before it
        page = page > 1 ? page - 1 : pageBeforeRefresh;
        // true lets an empty list show the error view with retry; a list that already has items
        // stays as content.
        updateEmptyState(true);
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String errorMessage) {

    }

    @Override
    public void onStart() {
        super.onStart();
        reloadFirstPage();
    }

    @Override
    public void initListener() {
        super.initListener();
        // The adapter is created here, and reloadFirstPage and updateEmptyState read it, so this
        // must have run before either is called.
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedRefreshEvent(FeedRefreshEvent refreshEvent) {
        reloadFirstPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedLikeEvent(TimedFlagHolder likeEvent) {
        reloadFirstPage();
    }

    private void showMoreDialog(UserBean user) {
        OtherInfoMorePop morePop = new OtherInfoMorePop();
        morePop.setListener(new OtherInfoMorePop.MorePopListener() {
            @Override
            public void onBlock() {
                BlockDialog blockDialog = new BlockDialog();
                blockDialog.setUid(user.sD);
                blockDialog.show(MyLikeFragment.this.getActivity().getSupportFragmentManager(), "blockDialog");
                morePop.dismiss();
            }

            @Override
            public void onReport() {
                TipOffDialog.showDialog(MyLikeFragment.this.getActivity().getSupportFragmentManager(), user.sD, 1);
                morePop.dismiss();
            }
        });
        morePop.show(getActivity().getSupportFragmentManager(), "otherInfoMorePop");
    }

    private void updateEmptyState(boolean isReload) {
        // After a failed load with no items, the error view shows; with items, the content shows;
        // after a successful load that leaves the list empty, the empty view shows.
        if (isReload && adapter.getData().size() == 0) {
            binding.psvFeed.showError();
        } else if (adapter.getData().size() == 0) {
            binding.psvFeed.showEmpty(this::postLoginEvent);
        } else {
            binding.psvFeed.showContent();
        }
    }

    private void postLoginEvent(View v) {
        EventBus.getDefault().post(new CounterHolder(1));
    }

    private void onRetryClick(View v) {
        reloadFirstPage();
    }

    @Override
    protected FragmentMylikeBinding createBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return FragmentMylikeBinding.inflate(inflater);
    }
}
