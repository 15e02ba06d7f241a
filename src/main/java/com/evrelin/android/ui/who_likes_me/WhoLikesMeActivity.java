/*
 * Shows a paged two-column grid of users who liked the current user, with a header showing their
 * count, a heart button on each card, and swipe-to-like for members. afterInit and the refresh
 * callbacks drive requestLikeMeList, and the presenter answers through showLikeMeList or
 * showLoadError. Likes from a swipe or the heart button go through presenter.swipeCard and come
 * back as showSwipeResult or showSwipeError. Membership is read from MembershipChecker at each
 * decision, and a VipEvent rechecks it. initListener must run first, since it creates the adapter,
 * header binding and swipe callback the rest relies on.
 */
package com.evrelin.android.ui.who_likes_me;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import constant.BuyFromPosition;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.bean.LikeMeListDataRequest;
import com.evrelin.android.bean.LikeMeListResponse;
import com.evrelin.android.bean.SwipeCardRequest;
import com.evrelin.android.bean.SwipeCardResponse;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.ActivityWhoLikesMeBinding;
import com.evrelin.android.databinding.ItemWhoLikesMeHeaderBinding;
import com.evrelin.android.ui.buy.BuyMemberDialog;
import com.evrelin.android.ui.buy.BuyMemberInfoActivity;
import com.evrelin.android.ui.other_info.OtherInfoActivity;
import com.evrelin.android.ui.swipe.dialog.SwipeSuccessDialog;
import com.evrelin.android.ui.who_likes_me.adapter.WhoLikesMeAdapter;
import com.evrelin.android.ui.all_matching.utils.AllMatchingSpaceItemDecoration;
import com.evrelin.android.util.MembershipChecker;
import com.braletro.slide.baselib.BaseApp;
import com.braletro.slide.baselib.mvpframe.BaseFrameActivity;
import com.braletro.slide.baselib.utils.ToastUtils2;
import com.braletro.slide.baselib.weight.SuperTextView;
import com.braletro.slide.baselib.weight.list_swipe.ListSwipeSimpleCallback;
import com.braletro.slide.baselib.weight.swip.SwipeListener;

import app.model.CounterHolder;
import app.model.VipEvent;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 谁喜欢我 */
public class WhoLikesMeActivity
    extends BaseFrameActivity<WhoLikesMePresenterImpl, WhoLikesMeModel, ActivityWhoLikesMeBinding>
    implements WhoLikesMeContract.View2 {
  private WhoLikesMeAdapter adapter;
  private ItemWhoLikesMeHeaderBinding headerBinding;
  /**
   * Page number of the next request; when it is 1, the response replaces the list and updates the
   * header count.
   */
  private int page = 1;
  /**
   * Size of every page, the first included.
   */
  private final int pageSize = 8;
  private ListSwipeSimpleCallback<UserBean> swipeCallback;

  @Override
  public ActivityWhoLikesMeBinding inflateBinding() {
    return ActivityWhoLikesMeBinding.inflate(getLayoutInflater());
  }

  @Override
  public void showLoadError() {
    // page keeps its value, and retry resets it to 1.
    binding.refreshLayout.finishRefresh();
    binding.refreshLayout.finishLoadMore();
    if (adapter.getData().isEmpty()) {
      binding.multipleLayout.showNetworkError();
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onVipEvent(VipEvent event) {
    // Reads adapter, headerBinding and swipeCallback, so it depends on initListener having run.
    MembershipChecker.INSTANCE.checkMembership(
        this,
        new MembershipChecker.MembershipCallback() {
          @Override
          public void onMembershipResult(boolean isMember) {
            headerBinding.tvDesc.setText(
                isMember ? R.string.who_likes_me_desc_vip : R.string.who_likes_me_desc_un_vip);
            binding.tvUnVip.setVisibility(isMember ? View.GONE : View.VISIBLE);
            swipeCallback.setSwipeEnabled(isMember);
            // Rebinds every row after the status change.
            adapter.notifyDataSetChanged();
          }

          @Override
          public void onFailure() {
            // Falls back to isMember() for the banner only; the header text and swipe state are
            // left as they were.
            binding.tvUnVip.setVisibility(MembershipChecker.INSTANCE.isMember() ? View.GONE : View.VISIBLE);
          }
        });
  }

  @Override
  protected boolean useEventBus() {
    return true;
  }

  @Override
  public void initListener() {
    binding.multipleLayout.setOnRetryClickListener(this::onRetryClick);
    binding.multipleLayout.setOnEmptyClickListener(this::onBackClick);

    adapter = new WhoLikesMeAdapter();
    binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    binding.recyclerView.addItemDecoration(
        new AllMatchingSpaceItemDecoration(2, dpToPx(10f), dpToPx(10f)));
    binding.recyclerView.setAdapter(adapter);
    // iv_heart is the view id handed to the adapter through addChildClickViewIds, and onLikeClick acts only on that
    // id.
    adapter.addChildClickViewIds(R.id.iv_heart);
    adapter.setOnItemChildClickListener(this::onLikeClick);
    adapter.setOnItemClickListener(this::onItemClick);

    // 头布局
    headerBinding = ItemWhoLikesMeHeaderBinding.inflate(getLayoutInflater(), null, false);
    headerBinding.tvDesc.setText(
        MembershipChecker.INSTANCE.isMember()
            ? R.string.who_likes_me_desc_vip
            : R.string.who_likes_me_desc_un_vip);
    // The header view goes to the adapter with index 0; onCardReset subtracts one from the binding
    // position to match this leading row.
    adapter.setHeaderView(headerBinding.getRoot(), 0);

    // 刷新
    binding.refreshLayout.setOnRefreshLoadMoreListener(
        new OnRefreshLoadMoreListener() {
          @Override
          public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // onRefresh restarts at page 1, so showLikeMeList replaces the list and the header count.
            page = 1;
            requestLikeMeList();
          }

          @Override
          public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Non-members never get past the first page: instead of loading, the purchase dialog
            // opens and finishLoadMore(0) is called on the refresh layout. The grid then scrolls back to the
            // top after 200 ms, and page is left unchanged.
            if (!MembershipChecker.INSTANCE.isMember()) {
              BuyMemberDialog.showForActivity(WhoLikesMeActivity.this, BuyFromPosition.SEE_LIKE_ME);
              binding.refreshLayout.finishLoadMore(0);
              binding.recyclerView.postDelayed(this::scrollToTop, 200);
            } else {
              // page is advanced before the request because requestLikeMeList reads it for both
              // the page number and the page size.
              page++;
              requestLikeMeList();
            }
          }

          private void scrollToTop() {
            binding.recyclerView.scrollToPosition(0);
          }
        });

    // 非 VIP banner
    binding.tvUnVip.setVisibility(MembershipChecker.INSTANCE.isMember() ? View.GONE : View.VISIBLE);
    binding.tvUnVip.setOnClickListener(this::onVipBannerClick);
    // VIP 引导
    if (!MembershipChecker.INSTANCE.isMember()) {
      BuyMemberDialog.showForActivity(this, BuyFromPosition.SEE_LIKE_ME);
    }

    // 滑动卡片初始化
    swipeCallback = new ListSwipeSimpleCallback<>(1, 14.0f, 0.1f, 15);
    // Swiping is enabled only for members at setup; onVipEvent switches it when the status
    // changes.
    swipeCallback.setSwipeEnabled(MembershipChecker.INSTANCE.isMember());
    swipeCallback.setListener(
        new SwipeListener<UserBean>() {
          @Override
          public void onCardSwiped(
              RecyclerView.ViewHolder viewHolder, UserBean item, int direction) {
            // A swipe sends the same like request as the heart button, with the user carried
            // through to showSwipeResult.
            presenter.swipeCard(new SwipeCardRequest("like", item.mD, true), item);
          }

          @Override
          public void onSwiping(
              RecyclerView.ViewHolder viewHolder, float dx, float dy, int direction) {
            // do nothing
          }

          @Override
          public void onCardReset(RecyclerView.ViewHolder viewHolder) {
            // For non-members the card is reset instead of liked. The binding position minus one
            // gives the item index behind the header row, and a SwipeSuccessDialog for that user
            // is shown with a delay of 500 at SEE_LIKE_ME.
            if (!MembershipChecker.INSTANCE.isMember()) {
              int position = viewHolder.getBindingAdapterPosition();
              UserBean bean = adapter.getItem(position - 1);
              if (bean != null) {
                SwipeSuccessDialog.newInstanceFromUserWithDelay(
                        bean, BuyFromPosition.SEE_LIKE_ME, 500)
                    .show(getSupportFragmentManager(), "matchSucDialog");
              }
            }
          }

          @Override
          public void onEmpty() {
            binding.multipleLayout.showEmpty();
          }
        });
    // Attaching the helper is what lets swipeCallback receive swipe gestures from the grid.
    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);
    itemTouchHelper.attachToRecyclerView(binding.recyclerView);
  }

  @Override
  public void showSwipeResult(SwipeCardResponse response, UserBean targetUser) {
    if (response.s) {
      // Members see the dialog at once; non-members get the delayed variant tied to SEE_LIKE_ME.
      // Nothing is shown when success is false.
      SwipeSuccessDialog dialog =
          MembershipChecker.INSTANCE.isMember()
              ? SwipeSuccessDialog.newInstance(response)
              : SwipeSuccessDialog.newInstanceWithDelay(response, BuyFromPosition.SEE_LIKE_ME, 500);
      dialog.show(getSupportFragmentManager(), "matchSucDialog");
    }
  }

  @Override
  public void showSwipeError(int type) {
    // Branches on the error type of the failed request: 35 opens the purchase dialog at
    // SWIPE_RESTORE, 53 shows the restore-limit toast, and any other type shows a generic retry
    // toast.
    if (type == 35) {
      BuyMemberDialog.showForActivity(this, BuyFromPosition.SWIPE_RESTORE);
    } else if (type == 53) {
      ToastUtils2.show(R.string.restore_limit_hint);
    } else {
      ToastUtils2.show(R.string.network_error_click_again);
    }
  }

  @Override
  public void showLikeMeList(LikeMeListResponse response) {
    // The first page replaces the list through setNewInstance and sets the header count; later pages only pass
    // their users to addData.
    if (page == 1) {
      if (response != null) {
        String text = "";
        // Counts over 99 are capped in the text: 150 gives "99+", while 42 gives "42".
        if (response.recentTotal > 99) {
          text = "99+";
        } else {
          text = response.recentTotal + "";
        }
        headerBinding.tvTitle.setText(
            R.string.who_likes_me_title_param,
            new SuperTextView.LinkStyle[] {
              SuperTextView.LinkStyle.create().text(text).colorRes(R.color.color_ff5c50)
            });

        // A null users list on the first page clears the adapter with an empty list; an empty but
        // non-null list shows the empty state without calling setNewInstance.
        if (response.users != null) {
          if (response.users.size() > 0) {
            adapter.setNewInstance(response.users);
            binding.multipleLayout.showContent();
          } else {
            binding.multipleLayout.showEmpty();
          }
        } else {
          adapter.setNewInstance(new ArrayList<>());
          binding.multipleLayout.showEmpty();
        }
        binding.refreshLayout.setEnableLoadMore(true);
      } else {
        adapter.setNewInstance(new ArrayList<>());
        binding.multipleLayout.showEmpty();
      }
    } else {
      if (response != null) {
        // setEnableLoadMore receives true only when this page brought users; an empty list, null users or a null
        // response gives false.
        if (response.users != null && response.users.size() > 0) {
          adapter.addData(response.users);
          binding.refreshLayout.setEnableLoadMore(true);
        } else {
          binding.refreshLayout.setEnableLoadMore(false);
        }
      } else {
        binding.refreshLayout.setEnableLoadMore(false);
      }
    }
    // finishRefresh and finishLoadMore run after every response, whichever branch was taken.
    binding.refreshLayout.finishRefresh();
    binding.refreshLayout.finishLoadMore();
  }

  @Override
  public void afterInit() {
    // page starts at 1, so the first request asks for the 8-item first page.
    binding.multipleLayout.showLoading();
    requestLikeMeList();
  }

  /** 重试按钮 */
  private void onRetryClick(View view) {
    binding.multipleLayout.showLoading();
    // Reset so the response is treated as a fresh first page.
    page = 1;
    requestLikeMeList();
  }

  /** 返回键 */
  private void onBackClick(View view) {
    finish();
    // The CounterHolder is passed to post on the default EventBus after finish is requested.
    EventBus.getDefault().post(new CounterHolder());
  }

  private void onVipBannerClick(View view) {
    BuyMemberDialog.showForActivity(this, BuyFromPosition.SEE_LIKE_ME);
  }

  /** 条目点击 */
  private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Non-members go to the membership info screen instead of a profile; the member path passes
    // position to getItem directly.
    if (!MembershipChecker.INSTANCE.isMember()) {
      BuyMemberInfoActivity.start(this);
    } else {
      UserBean bean = this.adapter.getItem(position);
      OtherInfoActivity.start(this, bean.sD);
    }
  }

  /** 喜欢按钮 */
  private void onLikeClick(BaseQuickAdapter adapter, View view, int position) {
    int id = view.getId();
    if (id == R.id.iv_heart) {
      UserBean bean = this.adapter.getItem(position);
      if (bean != null) {
        if (!MembershipChecker.INSTANCE.isMember()) {
          SwipeSuccessDialog.newInstanceFromUserWithDelay(bean, BuyFromPosition.SEE_LIKE_ME, 500)
              .show(getSupportFragmentManager(), "matchSucDialog");
        } else {
          // 删除对应position的数据
          this.adapter.removeAt(position);
          // The row is removed before the request is sent, so it leaves the grid whatever the
          // outcome. When getItemCount minus getHeaderLayoutCount reaches zero, the empty state shows. bean was read
          // before the removal, so the request targets the tapped user.
          if (this.adapter.getItemCount() - this.adapter.getHeaderLayoutCount() <= 0) {
            binding.multipleLayout.showEmpty();
          }
          presenter.swipeCard(new SwipeCardRequest("like", bean.mD, true), bean);
        }
      }
    }
  }

  private int dpToPx(float dp) {
    Resources r = BaseApp.getInstance().getResources();
    // Scales dp by densityDpi over the 160 dpi baseline and rounds by adding 0.5 before
    // truncating: 10 dp at 420 dpi is 10 * 2.625 + 0.5 = 26.75, giving 26.
    return (int)
        (dp * ((float) r.getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT) + 0.5f);
  }

  private void requestLikeMeList() {
    // Every page asks for pageSize users: page 1 sends (1, 8), and page 2 sends (2, 8).
    presenter.loadLikeMeList(new LikeMeListDataRequest(page, pageSize));
  }

  public static void launch(Context context) {
    Intent intent = new Intent(context, WhoLikesMeActivity.class);
    context.startActivity(intent);
  }
}
