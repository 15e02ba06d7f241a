/*
 * Screen that lists users page by page: either the user's fans or the accounts they follow, chosen
 * by a boolean intent extra. Loads go through the presenter, which calls back onFansLoaded or
 * onLoadError. The page field is shared by every load path. A fresh load resets it to 1, and each
 * successful page advances it. Tapping a row's avatar opens that user's profile. Tapping its
 * follow button either follows at once or, if the user is already followed, asks for confirmation
 * before unfollowing. Results return through onFollowed and onUnfollowed, which update the
 * matching rows in the adapter's data.
 */
package com.evrelin.android.ui.fans;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.bean.FansRequest;
import com.evrelin.android.bean.FollowRequest;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.ActivityFansBinding;
import com.evrelin.android.ui.other_info.OtherInfoActivity;
import com.evrelin.android.ui.other_info.dialog.NormalDialog;
import com.braletro.slide.baselib.mvpframe.BaseFrameActivity;
import com.braletro.slide.baselib.utils.ToastUtils2;
import com.braletro.slide.baselib.weight.SuperItemDecoration;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Iterator;
import java.util.List;

/**
 * 粉丝或关注
 */
public class FansActivity extends BaseFrameActivity<FansPresenter, FansModel, ActivityFansBinding>
  implements FansContract.View2 {

  private static final String EXTRA_IS_FANS = "isFans";

  /** true -> 粉丝，false -> 关注 */
  private boolean fans;
  /**
   * Number of the next page to request. It starts at 1 and is advanced only in onFansLoaded, so a
   * failed request is retried with the same page.
   */
  private int page = 1;
  private final int pageSize = 20;
  private FansAdapter adapter;

  /**
   * Pass true for the fans list and false for the followed list. The value travels as the
   * EXTRA_IS_FANS extra.
   */
  public static void start(Context context, boolean fans) {
    Intent starter = new Intent(context, FansActivity.class);
    starter.putExtra(EXTRA_IS_FANS, fans);
    context.startActivity(starter);
  }

  @Override public void initView() {
    super.initView();
    binding.toolbarBinding.tvTitle.setText(fans ? R.string.Fans : R.string.Follow);
  }

  @Override public void initListener() {
    super.initListener();

    // A missing extra defaults to the followed list.
    fans = getIntent().getBooleanExtra(EXTRA_IS_FANS, false);

    FansAdapter adapter = new FansAdapter();
    this.adapter = adapter;
    binding.dataList.setAdapter(adapter);
    binding.dataList.setLayoutManager(new LinearLayoutManager(this));
    binding.dataList.addItemDecoration(new SuperItemDecoration(0, 14));

    // Requests the first page. The result arrives in onFansLoaded.
    presenter.loadFans(new FansRequest(page, pageSize, fans ? "fans" : "followers"));

    adapter.addChildClickViewIds(R.id.tv_follow, R.id.iv_person_icon);
    adapter.setOnItemChildClickListener(this::onItemChildClick);
  }

  private void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
    UserBean bean = adapter.getItem(position);
    if (bean != null) {
      switch (view.getId()) {
        case R.id.iv_person_icon:
          OtherInfoActivity.start(this, bean.sD);
          break;

        case R.id.tv_follow:
          // An already followed user is only unfollowed after the dialog is confirmed. Any other
          // user is followed at once, with no dialog. In both cases the row changes only when the
          // presenter reports success.
          if (bean.fd) {
            NormalDialog dialog = new NormalDialog();
            dialog.setShowText(getString(R.string.are_you_sure_to_unfollow));
            dialog.setConfirmListener(() -> unfollowUser(bean));
            dialog.show(getSupportFragmentManager(), "unFollowDialog");
          } else {
            presenter.follow(new FollowRequest(bean.sD));
          }
          break;
      }
    }
  }

  @Override public void initData() {
    super.initData();
    binding.statusLayout.setOnRetryClickListener(this::onRetryClick);
    // One callback requests the current page without resetting it, continuing after the last
    // loaded page. The other resets page to 1 and loads from the start.
    binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        presenter.loadFans(new FansRequest(page, pageSize, fans ? "fans" : "followers"));
      }

      @Override public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        page = 1;
        presenter.loadFans(new FansRequest(page, pageSize, fans ? "fans" : "followers"));
      }
    });
  }

  private void onRetryClick(View view) {
    // Starts again from the first page after a load error.
    binding.statusLayout.showLoading();
    page = 1;
    presenter.loadFans(new FansRequest(page, pageSize, fans ? "fans" : "followers"));
  }

  private void unfollowUser(UserBean bean) {
    presenter.unfollow(new FollowRequest(bean.sD));
  }

  @Override public void onFollowed(String userHash) {
    List<UserBean> data = adapter.getData();
    int i = 0;
    // Updates every row whose sD equals the hash, not just the first one. Each is refreshed with
    // the follow payload, so only its button is rebound.
    for (UserBean bean : data) {
      if (TextUtils.equals(userHash, bean.sD)) {
        bean.fd = true;
        adapter.notifyItemChanged(i, FansAdapter.PAYLOAD_FOLLOWED);
      }
      i++;
    }
  }

  @Override public void onUnfollowed(String userHash) {
    List<UserBean> data = adapter.getData();
    int i = 0;
    // In the fans list the user stays and only the button reverts. In the followed list every row
    // for that user is removed from the data.
    if (fans) {  // 当前是粉丝列表
      for (UserBean bean : data) {
        if (TextUtils.equals(userHash, bean.sD)) {
          bean.fd = false;
          adapter.notifyItemChanged(i, "followed");
        }
        i++;
      }
    } else {
      boolean removed = false;
      // Removing through the iterator avoids the ConcurrentModificationException that calling
      // list.remove inside a for-each loop would throw.
      Iterator<UserBean> iterator = data.iterator();
      while (iterator.hasNext()) {
        UserBean next = iterator.next();
        if (TextUtils.equals(userHash, next.sD)) {
          iterator.remove();
          removed = true;
        }
      }
      if (removed) {
        adapter.notifyDataSetChanged();
        // Removing the last row switches the screen to the empty layout.
        if (adapter.getItemCount() == 0) {
          showEmptyView();
        } else {
          binding.statusLayout.showContent();
        }
      }
    }
  }

  @Override public void onFollowError(int errorCode) {
    ToastUtils2.show(R.string.network_error_click_again);
  }

  @Override public void onUnfollowError(int errorCode) {
    ToastUtils2.show(R.string.network_error_click_again);
  }

  @Override public void onFansLoaded(List<UserBean> list) {
    // On page 1, an empty result shows the empty layout instead of the list. Later pages take the
    // other adapter call even when they are empty.
    if (page == 1) {
      if (list.size() > 0) {
        adapter.setNewInstance(list);
        binding.statusLayout.showContent();
      } else {
        showEmptyView();
      }
    } else {
      adapter.addData(list);
    }
    // For example, a page of 12 when pageSize is 20 is treated as the last one.
    if (list.size() < pageSize) {  // 没有更多数据
      binding.refreshLayout.setEnableLoadMore(false);
    } else {
      binding.refreshLayout.setEnableLoadMore(true);
    }

    binding.refreshLayout.finishRefresh();
    binding.refreshLayout.finishLoadMore();
    // Advanced after every successful load, even an empty one, so the next request asks for the
    // following page.
    page += 1;
  }

  @Override public void onLoadError(int errorCode) {
    binding.refreshLayout.finishRefresh(false);
    binding.refreshLayout.finishLoadMore(false);
    if (adapter.getData().isEmpty()) {
      binding.statusLayout.showError();
    } else {
      ToastUtils2.show(R.string.network_error_click_again);
    }
  }

  private void showEmptyView() {
    // -1 for both dimensions is ViewGroup.LayoutParams.MATCH_PARENT.
    binding.statusLayout.showEmpty(R.layout.layout_no_follow, new ViewGroup.LayoutParams(-1, -1));
  }

  @Override public ActivityFansBinding inflateBinding() {
    return ActivityFansBinding.inflate(getLayoutInflater());
  }
}
