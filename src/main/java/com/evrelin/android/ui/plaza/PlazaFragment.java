/*
 * Shows a category bar and a paged feed list for the selected category, driving both through the
 * presenter and reacting to its callbacks. Startup and every refresh need a category first: when
 * none is loaded, categories are fetched and their arrival triggers the first feed request;
 * otherwise feeds for the selected category are fetched from page 1. Results land in showFeeds or
 * onFeedLoadFailed, which update the list, the page counter and the loading, empty, error or
 * content state. Like and block results are posted on EventBus and handled by subscriber methods
 * of this same class, which patch or prune the loaded feeds.
 */
package com.evrelin.android.ui.plaza;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.adapter.PlazeAdapter;
import com.evrelin.android.adapter.PlazeCategoryAdapter;
import com.evrelin.android.bean.PlazeCategoryEntity;
import com.evrelin.android.bean.PlazeEntity;
import com.evrelin.android.bean.PlazeListRequest;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.FragmentPlazaBinding;
import com.evrelin.android.ui.other_info.dialog.BlockDialog;
import com.evrelin.android.ui.other_info.dialog.OtherInfoMorePop;
import com.evrelin.android.ui.publish.PlazePublishActivity;
import com.evrelin.android.ui.tipoff.TipOffDialog;
import com.braletro.slide.baselib.mvpframe.BaseFrameFragment;
import com.braletro.slide.baselib.utils.ToastUtils2;

import app.model.FeedRefreshEvent;
import app.model.LabelHolder;
import app.model.TimedFlagHolder;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlazaFragment extends BaseFrameFragment<PlazaPresenterImpl, PlazaModelImpl, FragmentPlazaBinding>
        implements PlazaContract.PlazaView {

    /**
     * Number of feeds asked for per page, sent in every PlazeListRequest.
     */
    private final int pageSize = 10;
    /**
     * One-based page of the last feed request. It is raised before a load-more request, reset to 1
     * on a refresh with a selected category, and rolled back when a request fails.
     */
    private int page = 1;
    /**
     * The page that was current when refreshFeeds last reset page to 1.
     */
    private int pageBeforeRefresh = 1;

    private PlazeCategoryAdapter categoryAdapter;
    private PlazeAdapter feedAdapter;

    @Override
    protected FragmentPlazaBinding createBinding(@NonNull LayoutInflater inflater,
                                                 @NonNull ViewGroup container) {
        // The container is not passed, so the root view is inflated without a parent.
        return FragmentPlazaBinding.inflate(inflater);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Both adapters must exist before refreshFeeds runs, because it reads their data.
        initCategoryList();
        initFeedList();
        refreshFeeds();
    }

    private void refreshFeeds() {
        checkFeedListEmpty();
        // With no categories loaded the selected id is -1, so categories are fetched first and
        // showCategories then requests the feeds. Otherwise the page resets to 1 so the list
        // starts fresh.
        if (getSelectedCategoryId() == -1) {
            presenter.loadCategories();
        } else {
            pageBeforeRefresh = page;
            page = 1;
            presenter.loadFeeds(new PlazeListRequest(page, pageSize, getSelectedCategoryId()));
        }
    }

    private void checkFeedListEmpty() {
        // The loading overlay appears only over an empty list, so pulling to refresh over existing
        // feeds keeps them visible.
        if (feedAdapter.getData().size() == 0) {
            binding.feedLayout.showLoading();
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    private void initCategoryList() {
        // Retry from the error or empty state reruns the same refresh path as startup.
        binding.feedLayout.setOnRetryClickListener(this::onRetryClick);
        binding.categoryList.setLayoutManager(
                new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
        categoryAdapter = new PlazeCategoryAdapter();
        binding.categoryList.setAdapter(categoryAdapter);

        // 分类点击
        categoryAdapter.setOnItemClickListener(
                (adapter, view, position) -> {
                    this.onCategoryClick(adapter, view, position);
                });

        // 发布点击
        binding.sendButton.setOnClickListener(
                (view) -> {
                    this.onPublishClick(view);
                });
    }

    private long getSelectedCategoryId() {
        long categoryId = -1;
        // -1 means no category is held yet. Otherwise the id is the fcId of the adapter's selected
        // item; for example, selected position 2 gives the third category's fcId.
        if (categoryAdapter.getData().size() > 0) {
            PlazeCategoryEntity category = categoryAdapter.getItem(categoryAdapter.getSelectedPosition());
            categoryId = category.fcId;
        }
        return categoryId;
    }

    private void onRetryClick(View v) {
        refreshFeeds();
    }

    private void onPublishClick(View v) {
        // Publishing carries the selected category id, which is -1 if categories never loaded.
        PlazePublishActivity.start(getActivity(), getSelectedCategoryId());
    }

    private void initFeedList() {
        // 配置刷新监听
        binding.feedRefreshLayout.setOnRefreshLoadMoreListener(
                new OnRefreshLoadMoreListener() {
                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                        // Loads the next page: with page at 1 this sends page 2. The counter stays
                        // raised unless onFeedLoadFailed lowers it.
                        presenter.loadFeeds(new PlazeListRequest(++page, pageSize, getSelectedCategoryId()));
                    }

                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        // Starts over through refreshFeeds, which resets page to 1 when a category
                        // is selected.
                        refreshFeeds();
                    }
                });

        binding.feedList.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
        feedAdapter = new PlazeAdapter();
        binding.feedList.setAdapter(feedAdapter);
        feedAdapter.addChildClickViewIds(R.id.iv_more, R.id.tv_like);
        feedAdapter.setOnItemChildClickListener(
                (adapter, view, position) -> {
                    // Child clicks are forwarded to onFeedChildClick, which acts only on iv_more
                    // and tv_like.
                    this.onFeedChildClick(adapter, view, position);
                });
    }

    private void onCategoryClick(
            BaseQuickAdapter adapter, View view, int position) {
        // Tapping the category that is already selected does nothing, which avoids a duplicate
        // request.
        if (position == categoryAdapter.getSelectedPosition()) {
            return;
        }

        categoryAdapter.setSelectedPosition(position);
        binding.categoryList.smoothScrollToPosition(position);

        // Categories exist at this point, so refreshFeeds resets the page and loads page 1 of the
        // new category.
        refreshFeeds();
    }

    private void onFeedChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_more) {
            showMoreDialog(((PlazeEntity) feedAdapter.getItem(position)).user);
        } else if (view.getId() == R.id.tv_like) {
            // The requested state is the opposite of the Boolean held in the like view's tag; a
            // tag that is null or not a Boolean throws here. The shown count changes only after
            // the server confirms, through onLikeResult and onFeedLikeEvent.
            presenter.likeFeed(((PlazeEntity) feedAdapter.getItem(position)).feedId, !(Boolean) view.getTag());
        }
    }

    @Override
    public void showCategories(List<PlazeCategoryEntity> categories) {
        categoryAdapter.setNewInstance(categories);
        updateCategoryState(false);
        // Feeds for the newly selected category are requested with the current page and pageSize.
        presenter.loadFeeds(new PlazeListRequest(page, pageSize, getSelectedCategoryId()));
    }

    @Override
    public void onCategoryLoadFailed(int type) {
        // The error state appears only when no categories are held, since updateCategoryState
        // checks the list.
        updateCategoryState(true);
    }

    @Override
    public void showFeeds(List<PlazeEntity> plazes) {
        // A first page calls resetNoMoreData on the refresh layout and hands the list to setNewInstance; later pages go to
        // addData.
        if (page == 1) {
            binding.feedRefreshLayout.resetNoMoreData();
            feedAdapter.setNewInstance(plazes);
        } else {
            feedAdapter.addData(plazes);
        }
        // An empty response calls finishLoadMoreWithNoMoreData on the refresh layout, whether it is the first page or a
        // later one.
        if (plazes.size() == 0) {
            binding.feedRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        updateFeedState(false);
        // finishRefresh and finishLoadMore are called on both the success and the failure path.
        binding.feedRefreshLayout.finishRefresh();
        binding.feedRefreshLayout.finishLoadMore();
    }

    @Override
    public void onFeedLoadFailed(int type) {
        // Rolls back the page raised by a load-more request, so the next one asks for the same
        // page again. A failed page 3 leaves page at 2, and the next request is page 3 again; a
        // failed refresh restores the page that was current before it.
        page = page > 1 ? page - 1 : pageBeforeRefresh;
        updateFeedState(true);
        binding.feedRefreshLayout.finishRefresh();
        binding.feedRefreshLayout.finishLoadMore();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onBlockFailed() {
        ToastUtils2.show(R.string.Failed_to_block);
    }

    /**
     * 更新分类相关UI
     */
    private void updateCategoryState(boolean error) {
        // The action bar is hidden while no categories are held. When categories exist, feedLayout
        // is left as it is, because the feed request that follows sets its state.
        binding.feedActionBar.setVisibility(categoryAdapter.getData().size() == 0 ?
                View.GONE : View.VISIBLE);
        if (error && categoryAdapter.getData().size() == 0) {
            binding.feedLayout.showError();
        } else if (categoryAdapter.getData().size() == 0) {
            binding.feedLayout.showEmpty();
        }
    }

    /**
     * 更新小料相关UI
     */
    private void updateFeedState(boolean error) {
        // An error replaces the screen only when no feeds are shown, so a failed load-more keeps
        // existing content visible.
        if (error && feedAdapter.getData().size() == 0) {
            binding.feedLayout.showError();
        } else if (feedAdapter.getData().size() == 0) {
            binding.feedLayout.showEmpty();
        } else {
            binding.feedLayout.showContent();
        }
    }

    private void showMoreDialog(UserBean user) {
        OtherInfoMorePop morePop = new OtherInfoMorePop();
        // Both choices act on user.sD and dismiss the popup after opening the next dialog;
        // getActivity() must be non-null when they run.
        morePop.setListener(new OtherInfoMorePop.MorePopListener() {
            @Override
            public void onBlock() {
                BlockDialog dialog = new BlockDialog();
                dialog.setUid(user.sD);
                dialog.show(getActivity().getSupportFragmentManager(), "blockDialog");
                morePop.dismiss();
            }

            @Override
            public void onReport() {
                TipOffDialog.showDialog(getActivity().getSupportFragmentManager(), user.sD, 1);
                morePop.dismiss();
            }
        });
        morePop.show(getActivity().getSupportFragmentManager(), "otherInfoMorePop");
    }

    @Override
    public void onBlockSuccess(String uid) {
        ToastUtils2.show(R.string.Block_success);

        // The uid is broadcast rather than applied directly, so blockAnchor here and any other
        // LabelHolder subscriber can prune that user's content.
        LabelHolder labelHolder = new LabelHolder(uid);
        EventBus.getDefault().post(labelHolder);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void blockAnchor(LabelHolder labelHolder) {
        // The adapter is created in initFeedList, so events arriving before that are ignored.
        if (feedAdapter != null) {
            Iterator<PlazeEntity> iterator = feedAdapter.getData().iterator();
            while (iterator.hasNext()) {
                UserBean user = iterator.next().user;
                // Every feed whose user.sD equals the label is removed through the iterator, which
                // keeps the loop valid while the list shrinks. Several feeds by one user are all
                // removed.
                if (labelHolder.label.equals(user.sD)) {
                    iterator.remove();
                }
            }
            // A full data-set change is sent because any number of rows may have gone.
            // updateFeedState then switches to the empty state if none remain.
            feedAdapter.notifyDataSetChanged();
            updateFeedState(false);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedRefreshEvent(FeedRefreshEvent event) {
        // External refresh requests take the same path as pull-to-refresh.
        refreshFeeds();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedLikeEvent(TimedFlagHolder holder) {
        if (feedAdapter != null) {
            for (int i = 0; i < feedAdapter.getData().size(); i++) {
                PlazeEntity feed = (PlazeEntity) feedAdapter.getItem(i);
                // holder.timestamp carries the feed id posted by onLikeResult; only the first
                // matching feed is updated.
                if (holder.timestamp == feed.feedId) {
                    int count = feed.likeNumber;
                    count += holder.flag ? 1 : -1;
                    // The count is clamped at zero: unliking a feed that shows 0 likes gives -1,
                    // which is stored as 0.
                    feed.likeNumber = count > 0 ? count : 0;
                    feed.liked = holder.flag;
                    // R.id.tv_like is passed as the payload of the change notification for that
                    // position.
                    feedAdapter.notifyItemChanged(i, R.id.tv_like);
                    break;
                }
            }
        }
    }

    @Override
    public void onLikeResult(long feedId, boolean like) {
        // The result is posted on EventBus instead of being applied in place, so onFeedLikeEvent
        // applies it here and other TimedFlagHolder subscribers can apply it too.
        TimedFlagHolder holder = new TimedFlagHolder(feedId, like);
        EventBus.getDefault().post(holder);
    }

    @Override
    public void onLikeFailed() {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
