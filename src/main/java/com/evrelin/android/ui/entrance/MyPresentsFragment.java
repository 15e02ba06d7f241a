/*
 * Shows one side of the user's gift history, either received or sent, as a three-column grid. The
 * PresentsViewModel is scoped to the host activity, so every fragment in that activity observes
 * the same loaded response, and the type given to newInstance picks which list of it to display. A
 * multiple-state layout switches between loading, content, empty and error, and its retry button
 * asks the shared view model to reload.
 */
package com.evrelin.android.ui.entrance;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.evrelin.android.adapter.PresentsAdapter;
import com.evrelin.android.bean.PresentsResponse;
import com.evrelin.android.databinding.FragmentMyPresentsBinding;
import com.evrelin.android.ui.present.PresentsViewModel;
import com.braletro.slide.baselib.mvpframe.BaseFragment;
import com.braletro.slide.baselib.weight.SuperItemDecoration;

public class MyPresentsFragment extends BaseFragment<FragmentMyPresentsBinding> {
    private static final String ARG_ACTION = "action";
    public static final int TYPE_RECEIVE = 1;
    public static final int TYPE_SEND = 2;
    private int actionType;
    private PresentsAdapter adapter;

    public static MyPresentsFragment newInstance(int type) {
        MyPresentsFragment fragment = new MyPresentsFragment();
        Bundle bundle = new Bundle();
        // Stored with putSerializable but read back with getInt, which works because the value is
        // a boxed Integer.
        bundle.putSerializable(ARG_ACTION, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected FragmentMyPresentsBinding createBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return FragmentMyPresentsBinding.inflate(inflater, container, false);
    }

    @Override
    public void initListener() {
        // Falls back to TYPE_RECEIVE when the argument is missing; showPresents also treats any
        // value other than TYPE_SEND as receive.
        actionType = getArguments().getInt(ARG_ACTION, TYPE_RECEIVE);
        adapter = new PresentsAdapter();
        GridLayoutManager glm = new GridLayoutManager(requireContext(), 3);
        binding.rvGift.setLayoutManager(glm);
        binding.rvGift.setAdapter(adapter);
        binding.rvGift.addItemDecoration(new SuperItemDecoration(10, 10));

        PresentsViewModel viewModel = new ViewModelProvider(requireActivity()).get(PresentsViewModel.class);
        // Loading stays visible until the shared presents LiveData emits or the failure signal
        // fires.
        binding.multipleLayout.showLoading();
        viewModel.getPresents().observe(getViewLifecycleOwner(), this::showPresents);
        // Any emission on getTabIndex is treated as a load failure; the index value itself is
        // ignored.
        viewModel.getTabIndex().observe(getViewLifecycleOwner(), this::onLoadFailed);
        binding.multipleLayout.setOnRetryClickListener((v) -> onRetryClick(viewModel, v));
    }

    /**
     * Takes sendffdetail for TYPE_SEND and receiveRecord otherwise, hands its list to the adapter,
     * and shows the empty state when the list has no items.
     */
    private void showPresents(PresentsResponse response) {
        if (actionType == TYPE_SEND) {
            adapter.setNewInstance(response.sendffdetail.mPresentsSubBean);
            if (response.sendffdetail.mPresentsSubBean.size() > 0) {
                binding.multipleLayout.showContent();
            } else {
                binding.multipleLayout.showEmpty();
            }
        } else {
            adapter.setNewInstance(response.receiveRecord.mPresentsSubBean);
            if (response.receiveRecord.mPresentsSubBean.size() > 0) {
                binding.multipleLayout.showContent();
            } else {
                binding.multipleLayout.showEmpty();
            }
        }
    }

    private void onLoadFailed(Integer tabIndex) {
        binding.multipleLayout.showError();
    }

    private void onRetryClick(PresentsViewModel viewModel, View v) {
        binding.multipleLayout.showLoading();
        // A fresh uptime value makes every retry a new trigger value, so repeated taps are still
        // seen as changes.
        viewModel.setRefreshTrigger(SystemClock.uptimeMillis());
    }
}
