/*
 * Shows matched users in a two-column grid that fills page by page, with a status layout that
 * switches between loading, content, empty and error. initListener builds the adapter and grid and
 * wires the callbacks, afterInit starts the first request, and requestData sends the current page
 * to the presenter, which answers through showUsers or showError. The page field is the state they
 * share: retry and the onRefresh callback reset it to 1, onLoadMore raises it, and showUsers reads it to tell a
 * first page from a later one. A VipEvent from EventBus redraws every row after a membership
 * check.
 */
package com.evrelin.android.ui.all_matching;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import app.model.CounterHolder;
import app.model.VipEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.bean.MatchingSuccessDataRequest;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.ActivityAllMatchingBinding;
import com.evrelin.android.ui.all_matching.adapter.AllMatchingAdapter;
import com.evrelin.android.ui.all_matching.utils.AllMatchingSpaceItemDecoration;
import com.evrelin.android.ui.news_detail.NewsDetailActivity;
import com.evrelin.android.ui.other_info.OtherInfoActivity;
import com.evrelin.android.util.MembershipChecker;
import com.braletro.slide.baselib.BaseApp;
import com.braletro.slide.baselib.mvpframe.BaseFrameActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllMatchingActivity extends BaseFrameActivity<AllMatchingPresenter, AllMatchingModel, ActivityAllMatchingBinding>
        implements AllMatchingContract.View2 {

    private AllMatchingAdapter adapter;
    /**
     * 1-based page of the request in flight; showUsers reads the same field when the answer comes
     * back, so it must not change between requestData and the response.
     */
    private int page = 1;
    /**
     * The page that was current when a pull-to-refresh last reset page to 1.
     */
    private int pageBeforeRefresh = 1;
    /**
     * Size asked for on every page after the first.
     */
    private final int pageSize = 30;

    /**
     * A retry always restarts from page 1 and puts the whole screen back into the loading state.
     */
    private void retryLoad(View view) {
        binding.statusLayout.showLoading();
        page = 1;
        requestData();
    }

    /**
     * Finishes the screen first, then hands a new CounterHolder to the default EventBus.
     */
    private void onCloseClick(View view) {
        finish();
        EventBus.getDefault().post(new CounterHolder());
    }

    private void onChatClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Only clicks on the iv_chat view open the chat detail, and the null check skips a
        // position that has no item.
        if (view.getId() == R.id.iv_chat) {
            UserBean userBean = adapter.getItem(position);
            if (userBean != null) {
                NewsDetailActivity.start(view.getContext(), userBean);
            }
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AllMatchingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showUsers(List<UserBean> userBeanList) {
        // An empty first page shows the empty state instead of the grid. A later page goes to
        // adapter.o and leaves the status layout as it is, so an empty later page keeps the
        // current content.
        if (page == 1) {
            if (userBeanList.size() > 0) {
                adapter.setNewInstance(userBeanList);
                binding.statusLayout.showContent();
            } else {
                binding.statusLayout.showEmpty();
            }
        } else {
            adapter.addData(userBeanList);
        }
        // The flag passed to setEnableLoadMore is true when this batch held at least 30 entries, the same value as
        // pageSize.
        binding.refreshLayout.setEnableLoadMore(userBeanList.size() >= 30);
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void initListener() {
        binding.statusLayout.setOnRetryClickListener(view -> retryLoad(view));
        binding.statusLayout.setOnEmptyClickListener(view -> onCloseClick(view));

        // The adapter must exist before setAdapter and the click registrations; iv_chat is passed
        // to addChildClickViewIds before the setOnItemChildClickListener listener is set, and onChatClick filters on that id.
        adapter = new AllMatchingAdapter();
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        binding.recyclerView.addItemDecoration(new AllMatchingSpaceItemDecoration(2, dpToPx(4), dpToPx(4)));
        binding.recyclerView.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.iv_chat);
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> onChatClick(baseQuickAdapter, view, position));
        adapter.setOnItemClickListener((baseQuickAdapter, v, position) -> onItemClick(baseQuickAdapter, v, position));

        // onRefresh reloads from page 1 and onLoadMore moves on to the next page; both go through requestData, so
        // the page value decides what comes back.
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageBeforeRefresh = page;
                page = 1;
                requestData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                requestData();
            }
        });
    }

    @Override
    public void afterInit() {
        // First load after setup, shown as loading until showUsers or showError switches the
        // status layout.
        binding.statusLayout.showLoading();
        requestData();
    }

    private int dpToPx(float dp) {
        // Scales by densityDpi / 160. At 480 dpi the density is 3.0, so 4 dp becomes 12.0 + 0.5 =
        // 12.5, which truncates to 12 px; adding 0.5 rounds to the nearest pixel.
        float density = BaseApp.getInstance().getResources().getDisplayMetrics().densityDpi / 160.0F;
        return (int) (dp * density + 0.5f);
    }

    // Every page, the first included, is requested with the same size
    private void requestData() {
        presenter.loadData(new MatchingSuccessDataRequest(page, pageSize));
    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        UserBean userBean = adapter.getItem(position);
        // Opens the profile screen with the tapped item's sD.
        OtherInfoActivity.start(this, userBean.sD);
    }

    @Override
    public ActivityAllMatchingBinding inflateBinding() {
        return ActivityAllMatchingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void showError() {
        binding.refreshLayout.finishRefresh(false);
        binding.refreshLayout.finishLoadMore(false);
        if (page > 1) {
            page--;
        } else if (!adapter.getData().isEmpty()) {
            page = pageBeforeRefresh;
        } else {
            binding.statusLayout.showError();
        }
    }

    @Override
    protected boolean useEventBus() {
        // Returning true lets onVipEvent receive VipEvent.
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipEvent(VipEvent vipEvent) {
        // Every row is redrawn once the check answers, whatever hasVip is; a failed check changes
        // nothing.
        MembershipChecker.INSTANCE.checkMembership(this, new MembershipChecker.MembershipCallback() {
            @Override
            public void onMembershipResult(boolean hasVip) {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure() {
            }
        });
    }

}
