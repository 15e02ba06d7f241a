/*
 * Shows the user's recharge orders one page at a time. afterInit asks the presenter for page 1,
 * and the presenter answers with showRechargeList or showError. The refresh layout's two callbacks
 * either reset page to 1 or request the page currently held. The page field is the only paging
 * state: showRechargeList advances it after each delivered list, and it is reset to 1 before any
 * request whose reply should replace the list.
 */
package com.evrelin.android.ui.recharge_list;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrelin.android.bean.MatchingSuccessDataRequest;
import com.evrelin.android.bean.RechargeListResponse;
import com.evrelin.android.databinding.ActivityPaysBinding;
import com.evrelin.android.ui.buy.BuyMemberInfoActivity;
import com.braletro.slide.baselib.mvpframe.BaseFrameActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class RechargeListActivity extends
        BaseFrameActivity<RechargeListPresenterImpl, RechargeListModelImpl, ActivityPaysBinding>
        implements RechargeListContract.RechargeListView {
    /**
     * Next page to request; it starts at 1, so after a first full load of 20 items it is 2.
     */
    private int page = 1;
    private final int pageSize = 20;
    private RechargeListAdapter adapter;

    private void retryLoad(View view) {
        binding.mlStatus.showLoading();
        page = 1;
        presenter.requestList(new MatchingSuccessDataRequest(page, pageSize));
    }

    @Override
    public void showRechargeList(List<RechargeListResponse> list) {
        // A reply for page 1 replaces the content, and an empty first page switches the status
        // layout to its empty state instead of showing rows; replies for later pages are appended
        // with addData.
        if (page == 1) {
            if (list.size() > 0) {
                adapter.setNewInstance(list);
                binding.mlStatus.showContent();
            } else {
                binding.mlStatus.showEmpty();
            }
        } else {
            adapter.addData(list);
        }
        // A short page means no more data: 7 items against a page size of 20 passes false, while
        // exactly 20 passes true.
        if (list.size() < pageSize) {
            binding.refreshLayout.setEnableLoadMore(false);
        } else {
            binding.refreshLayout.setEnableLoadMore(true);
        }
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        // Incremented only here, after the list is shown, so the callback that does not reset page
        // asks for the page after the last one received.
        page++;
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter = new RechargeListAdapter();
        binding.rvData.setAdapter(adapter);
        binding.rvData.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        super.initData();
        binding.mlStatus.setOnRetryClickListener(this::retryLoad);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                presenter.requestList(new MatchingSuccessDataRequest(page, pageSize));
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.requestList(new MatchingSuccessDataRequest(page, pageSize));
            }
        });
        binding.mlStatus.setOnEmptyClickListener(this::openBuyMember);
    }

    @Override
    public void afterInit() {
        super.afterInit();
        presenter.requestList(new MatchingSuccessDataRequest(page, pageSize));
    }

    private void openBuyMember(View view) {
        BuyMemberInfoActivity.start(this);
    }

    @Override
    public void showError(int type) {
        if (adapter.getData().isEmpty()) {
            binding.mlStatus.showError();
        }
        binding.refreshLayout.finishRefresh(false);
        binding.refreshLayout.finishLoadMore(false);
    }

    @Override
    public ActivityPaysBinding inflateBinding() {
        return ActivityPaysBinding.inflate(getLayoutInflater());
    }
}
