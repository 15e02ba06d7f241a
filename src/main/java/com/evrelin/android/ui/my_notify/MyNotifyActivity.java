/*
 * Shows system notifications as a paged list. pageIndex starts at 1, and each request asks for
 * pageSize items. A successful page 1 goes to adapter.setNewInstance, while later pages are appended, and
 * pageIndex moves forward after each success. Pull-to-refresh and retry reset to page 1; load-more
 * reuses the current index. The status layout switches between loading, content, empty and error
 * views.
 */
package com.evrelin.android.ui.my_notify;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrelin.android.R;
import com.evrelin.android.bean.MyNotifyRequest;
import com.evrelin.android.bean.MyNotifyResponse;
import com.evrelin.android.databinding.ActivityMyNotifyBinding;
import com.braletro.slide.baselib.mvpframe.BaseFrameActivity;
import com.braletro.slide.baselib.weight.SuperItemDecoration;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class MyNotifyActivity extends BaseFrameActivity<MyNotifyPresenter, MyNotifyModelImpl, ActivityMyNotifyBinding> implements MyNotifyContract.MyNotifyView {
    /**
     * The 1-based page of the next request; it is advanced only in showNotifies, so a failed load
     * keeps it. After pages 1 and 2 load, it is 3.
     */
    private int pageIndex = 1;
    /**
     * Also serves as the end-of-list check: a reply shorter than 20 turns off load-more.
     */
    private final int pageSize = 20;

    private MyNotifyAdapter adapter;

    /**
     * The clicked view is not used.
     */
    private void reloadNotifies(View v) {
        binding.statusLayout.showLoading();
        pageIndex = 1;
        presenter.loadNotifies(new MyNotifyRequest(pageIndex, pageSize));
    }


    @Override
    public void initView() {
        super.initView();
        binding.toolbarBinding.tvTitle.setText(R.string.System_notification);
    }

    @Override
    public void showNotifies(MyNotifyResponse response) {

        if (pageIndex == 1) {
            // An empty first page shows the empty view instead of an empty list.
            if (response.d.size() > 0) {
                adapter.setNewInstance(response.d);
                binding.statusLayout.showContent();
            } else {
                binding.statusLayout.showEmpty();
            }
        } else {
            adapter.addData(response.d);
        }

        // For example, a reply of 20 items keeps load-more on, while 13 items turns it off.
        if (response.d.size() < pageSize) {
            binding.refreshLayout.setEnableLoadMore(false);
        } else {
            binding.refreshLayout.setEnableLoadMore(true);
        }
        // Both indicators are finished whichever one started the request.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        pageIndex++;
    }


    @Override
    public void initListener() {
        super.initListener();
        binding.dataList.setLayoutManager(new LinearLayoutManager(this));
        binding.dataList.addItemDecoration(new SuperItemDecoration(0, 15));
        // showNotifies uses this adapter directly, so it must be set before any reply arrives.
        adapter = new MyNotifyAdapter();
        binding.dataList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        binding.statusLayout.setOnRetryClickListener(v -> {
            reloadNotifies(v);
        });
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // pageIndex was already advanced by the previous success, so this asks for the
                // next page.
                presenter.loadNotifies(new MyNotifyRequest(pageIndex, pageSize));
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                pageIndex = 1;
                presenter.loadNotifies(new MyNotifyRequest(pageIndex, pageSize));
            }
        });
    }


    @Override
    public void afterInit() {
        super.afterInit();
        binding.statusLayout.showLoading();
        presenter.loadNotifies(new MyNotifyRequest(pageIndex, pageSize));
    }

    @Override
    public void onLoadError(int code) {
        // A failed first page shows the error view; a failed load-more keeps the list. The code is ignored.
        if (pageIndex == 1) {
            binding.statusLayout.showError();
        }
        binding.refreshLayout.finishRefresh(false);
        binding.refreshLayout.finishLoadMore(false);
    }

    @Override
    public ActivityMyNotifyBinding inflateBinding() {
        return ActivityMyNotifyBinding.inflate(getLayoutInflater());
    }
}
