/*
 * Lists blocked users and lets each one be unblocked. initListener sets up the list and starts the
 * first load through the presenter; the presenter answers through showBlockedList,
 * onUnblockSuccess or the error methods. Each answer runs through updateEmptyState, which picks
 * the status layout state from the adapter's current data.
 */
package com.evrelin.android.ui.blocked_list;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.bean.BlockedListResponse;
import com.evrelin.android.databinding.ActivityBlockedListBinding;
import com.evrelin.android.ui.info.adapter.BlockedListAdapter;
import com.braletro.slide.baselib.mvpframe.BaseFrameActivity;

import java.util.List;

public class BlockedListActivity extends BaseFrameActivity<BlockedListPresenter, BlockedListModel, ActivityBlockedListBinding>
        implements BlockedListContract.View2 {

    private BlockedListAdapter adapter;

    private void retryLoad(View view) {
        binding.statusLayout.showLoading();
        presenter.loadBlockedList();
    }

    /**
     * An error replaces the screen only when the list is empty; if items are already shown, a
     * failed reload keeps them on screen as content.
     */
    private void updateEmptyState(boolean hasError) {
        if (hasError && adapter.getData().size() == 0) {
            binding.statusLayout.showError();
        } else if (adapter.getData().size() == 0) {
            binding.statusLayout.showEmpty();
        } else {
            binding.statusLayout.showContent();
        }
    }

    @Override
    public void initView() {
        super.initView();
        binding.titleBar.tvTitle.setText(R.string.blocked_list);
    }

    @Override
    public void onUnblockSuccess(BlockedListResponse blockedListResponse) {
        // The item is handed to remove, then the state is checked again, so unblocking the last user
        // switches to the empty view.
        adapter.remove(blockedListResponse);
        updateEmptyState(false);
    }

    @Override
    public void showBlockedList(List<BlockedListResponse> data) {
        adapter.setNewInstance(data);
        updateEmptyState(false);
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BlockedListAdapter();
        // tv_unblock is passed to addChildClickViewIds before the setOnItemChildClickListener listener is set, so unblock clicks arrive at
        // onUnblockClick.
        adapter.addChildClickViewIds(R.id.tv_unblock);
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> onUnblockClick(baseQuickAdapter, view, position));
        binding.recyclerView.setAdapter(adapter);
        binding.statusLayout.setOnRetryClickListener(view -> retryLoad(view));
        // The adapter and retry listener are set up before the first load is started here.
        binding.statusLayout.showLoading();
        presenter.loadBlockedList();
    }

    private void onUnblockClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        BlockedListResponse response = adapter.getItem(position);
        presenter.unblockUser(response);
    }

    @Override
    public void showLoadError(int errorType) {
        updateEmptyState(true);
    }

    @Override
    public void showUnblockError(int errorType) {
    }

    @Override
    public ActivityBlockedListBinding inflateBinding() {
        return ActivityBlockedListBinding.inflate(getLayoutInflater());
    }

}
