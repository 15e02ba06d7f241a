/*
 * Shows the current user's own feed as a paged, pull-to-refresh list. onCreate wires the refresh
 * layout and adapter in initListener, then requests page 1. The presenter answers through
 * showFeedList or onLoadFailed, which use the shared page counter to replace or append and to roll
 * back a failed page. A like success is posted on EventBus and comes back through onFeedLikeEvent,
 * which updates the matching item in place.
 */
package com.evrelin.android.ui.mydynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrelin.android.R;
import com.evrelin.android.adapter.PlazeAdapter;
import com.evrelin.android.bean.FeedListMyRequest;
import com.evrelin.android.bean.PlazeEntity;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.ActivityMyfeedBinding;
import com.evrelin.android.ui.other_info.dialog.BlockDialog;
import com.evrelin.android.ui.other_info.dialog.OtherInfoMorePop;
import com.evrelin.android.ui.tipoff.TipOffDialog;
import com.braletro.slide.baselib.mvpframe.BaseFrameActivity;
import com.braletro.slide.baselib.utils.ToastUtils2;

import app.model.FlaggedTextHolder;
import app.model.TimedFlagHolder;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDynamicActivity extends BaseFrameActivity<MyDynamicPresenter, MyDynamicModelImpl, ActivityMyfeedBinding>
    implements MyDynamicContract.MyDynamicView {
  // 当前加载页数
  private int page = 1;
  // page when loadFirstPage last reset it to 1
  private int pageBeforeRefresh = 1;
  // 每页数量
  private final int pageSize = 10;
  //适配器
  private PlazeAdapter adapter;

  /**
   * Used at startup and on pull-to-refresh; resetting page to 1 makes showFeedList replace the
   * list instead of appending to it.
   */
  private void loadFirstPage() {
    checkEmptyState();
    pageBeforeRefresh = page;
    page = 1;
    presenter.loadFeed(new FeedListMyRequest(page, pageSize));
  }

  /**
   * Acts only while the adapter is empty, so a refresh over existing items leaves the view as it
   * is.
   */
  private void checkEmptyState() {
    if (adapter.getData().size() == 0) {
      binding.psvFeed.showLoading();
    }
  }

  /**
   * Each action opens its dialog for the tapped item's user, then dismisses the popup.
   */
  private void showMoreMenu(UserBean user) {
    OtherInfoMorePop morePop = new OtherInfoMorePop();
    morePop.setListener(new OtherInfoMorePop.MorePopListener() {
      @Override
      public void onBlock() {
        BlockDialog blockDialog = new BlockDialog();
        blockDialog.setUid(user.sD);
        blockDialog.show(getSupportFragmentManager(), "blockDialog");
        morePop.dismiss();
      }

      @Override
      public void onReport() {
        TipOffDialog.showDialog(getSupportFragmentManager(), user.sD, 1);
        morePop.dismiss();
      }
    });
    morePop.show(getSupportFragmentManager(), "otherInfoMorePop");
  }

  /**
   * A failure while items are shown falls to the last branch, so the old list stays visible.
   */
  private void refreshEmptyView(boolean isErr) {
    if (isErr && adapter.getData().size() == 0) {
      binding.psvFeed.showError();
    } else if (adapter.getData().size() == 0) {
      binding.psvFeed.showEmpty();
    } else {
      binding.psvFeed.showContent();
    }
  }

  public static void start(Context c) {
    Intent intent = new Intent(c, MyDynamicActivity.class);
    c.startActivity(intent);
  }

  @Override
  protected boolean useEventBus() {
    return true;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initListener();
    // initListener must run first because it creates the adapter that loadFirstPage reads.
    loadFirstPage();
  }

  /**
   * 监听Feed点赞状态变更
   *
   * @param event 事件，点赞了还是取消了点赞
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onFeedLikeEvent(TimedFlagHolder event) {
    if (adapter != null) {
      // Stops at the first item whose feedId equals the event's timestamp field.
      for (int i = 0; i < adapter.getData().size(); i++) {
        PlazeEntity p = adapter.getItem(i);
        if (event.timestamp == p.feedId) {
          // Example: likeNumber 5 with flag true becomes 6; 0 with flag false gives -1, which is
          // clamped to 0.
          int likeNum = p.likeNumber;
          likeNum = event.flag ? likeNum + 1 : likeNum - 1;
          p.likeNumber = likeNum > 0 ? likeNum : 0;
          p.liked = event.flag;
          adapter.notifyItemChanged(i, R.id.tv_like);
          break;
        }
      }
    }
  }


  @Override
  public void initListener() {
    super.initListener();
    binding.srlFeed.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadFirstPage();
      }

      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // onLoadFailed steps page back, so the next load-more retries the same page.
        page++;
        presenter.loadFeed(new FeedListMyRequest(page, pageSize));
      }
    });


    //列表
    binding.rvFeed.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    adapter = new PlazeAdapter(false);
    binding.rvFeed.setAdapter(adapter);

    //子布局点击
    adapter.addChildClickViewIds(R.id.iv_more, R.id.tv_like);

    adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
      if (view.getId() == R.id.iv_more) {
        showMoreMenu(((PlazeEntity) adapter.getItem(position)).user);
      } else if (view.getId() == R.id.tv_like) {
        // Requests the opposite of the view's boolean tag: a tag of true sends likeState false.
        presenter.likeFeed(((PlazeEntity) adapter.getItem(position)).feedId, !(boolean) view.getTag());
      }
    });
  }

  @Override
  public ActivityMyfeedBinding inflateBinding() {
    return ActivityMyfeedBinding.inflate(getLayoutInflater());
  }

  @Override
  public void showFeedList(List<PlazeEntity> feedList) {
    if (page == 1) {
      binding.srlFeed.resetNoMoreData();
      adapter.setNewInstance(feedList);
    } else {
      adapter.addData(feedList);
    }
    // An empty page gets one extra refresh-layout call before the shared finishing calls.
    if (feedList.size() == 0) {
      binding.srlFeed.finishLoadMoreWithNoMoreData();
    }
    refreshEmptyView(false);
    binding.srlFeed.finishRefresh();
    binding.srlFeed.finishLoadMore();
  }

  @Override
  public void onLoadFailed(int step) {
    // Undoes the load-more increment: a failed page 3 leaves page at 2, and a failed refresh
    // restores the page before it; step is not read here.
    page = page > 1 ? page - 1 : pageBeforeRefresh;
    refreshEmptyView(true);
    binding.srlFeed.finishRefresh();
    binding.srlFeed.finishLoadMore();
  }

  @Override
  public void onLikeSuccess(long feedId, boolean liked) {
    // onFeedLikeEvent picks this up and updates the row, so the item is not edited here.
    EventBus.getDefault().post(new TimedFlagHolder(feedId, liked));
  }

  @Override
  public void onLikeFailed() {
    ToastUtils2.show(R.string.failure_like);
  }

  @Override
  public void showBlockSuccess(String uid) {
    ToastUtils2.show(R.string.Block_success);
    EventBus.getDefault().post(new FlaggedTextHolder(uid));
  }

  @Override
  public void onBlockFailed() {
    ToastUtils2.show(R.string.Failed_to_block);
  }

}
