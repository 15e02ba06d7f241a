/*
 * Shows a paged team feed. Each request asks the presenter for page number page with PAGE_SIZE
 * items, and showTeamList either replaces the list (page 1) or appends to it, advancing page only
 * when data came back. onRefresh, handed to refreshLayout.setOnRefreshListener, requests the current page without
 * resetting it. The list is laid out reversed from the bottom, so appended items stack above older
 * ones.
 */
package com.evrelin.android.ui.team;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrelin.android.R;
import com.evrelin.android.bean.TeamDataRequest;
import com.evrelin.android.bean.TeamListResponse;
import com.evrelin.android.databinding.ActivityTeamListBinding;
import com.braletro.slide.baselib.mvpframe.BaseFrameActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class TeamListActivity extends BaseFrameActivity<TeamPresenterImpl, TeamRepository, ActivityTeamListBinding> implements TeamContract.TeamView {

    private static final int PAGE_SIZE = 10;
    private TeamListAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Next page to request, 1-based. showTeamList bumps it after a load that returned items, and
     * only the retry button resets it to 1.
     */
    private int page = 1;

    private void scrollToTop() {
        // Acts only on a fresh first page, because showTeamList calls it before incrementing page.
        // In this reversed layout, position 0 sits at the bottom.
        if (layoutManager != null && page == 1) {
            layoutManager.scrollToPositionWithOffset(0, Integer.MIN_VALUE);
        }
    }

    private void onRetryClick(View v) {
        // Retry starts over from page 1, so the response replaces whatever the list held.
        page = 1;
        requestData();
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.toolbarBinding.tvTitle.setText(getString(R.string.app_team, getString(R.string.application_name)));
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setEnableLoadMore(false);
        // Reversed vertical layout: adapter position 0 is drawn at the bottom and later positions
        // go upward.
        layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,true);
        layoutManager.setStackFromEnd(true);
        binding.rvData.setLayoutManager(
                layoutManager
        );
        adapter = new TeamListAdapter();
        binding.rvData.setAdapter(adapter);
        binding.mlStatus.showLoading();
        binding.mlStatus.setOnRetryClickListener(this::onRetryClick);
    }


    @Override
    public void initData() {
        super.initData();
        requestData();
    }


    private void requestData() {
        TeamDataRequest r = new TeamDataRequest(page, PAGE_SIZE);
        presenter.requestTeamList(r);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, TeamListActivity.class));
    }

    @Override
    public ActivityTeamListBinding inflateBinding() {
        return ActivityTeamListBinding.inflate(getLayoutInflater());
    }

    /**
     * page is not reset here, so this fetches the next page. After page 1 loads, page is 2, and
     * this asks for page 2 of size 10.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        requestData();
    }

    @Override
    public void showTeamList(TeamListResponse response) {
        binding.refreshLayout.finishRefresh();
        if (page == 1) {
            // On page 1, an empty or null list puts layout_empty_team into mlStatus. The adapter
            // still receives the list and page still advances.
            if (response.t != null && response.t.size() > 0) {
                binding.mlStatus.showContent();
            } else {
                binding.mlStatus.showEmpty(R.layout.layout_empty_team, new ViewGroup.LayoutParams(-1, -1));
            }
            adapter.setNewInstance(response.t);
            scrollToTop();
            page++;
        } else {
            // On later pages, an empty result adds nothing and leaves page unchanged, so the next
            // refresh asks for the same page again; refreshLayout.setEnableRefresh(false) is called in that
            // case.
            if (response.t != null && response.t.size() > 0) {
                adapter.addData(response.t);
            } else {
                binding.refreshLayout.setEnableRefresh(false);
            }
            binding.mlStatus.showContent();
            if (response.t != null && response.t.size() > 0) {
                page++;
            }
        }

    }

    @Override
    public void onLoadFailed(int errorCode) {
        // errorCode is ignored and page is left as it was.
        binding.refreshLayout.finishRefresh();
        if (adapter.getData().isEmpty()) {
            binding.mlStatus.showNetworkError();
        }
    }

}
