/*
 * Shows nearby users in a vertical list, asking the presenter with NearbyRequest(50) on view
 * creation, on pull to refresh and on retry. Results arrive through showNearby or showNearbyError,
 * which set the status layout. A tap on iv_video starts a video call, a tap on a row opens the
 * profile, and FlaggedTextHolder and LabelHolder events remove a user by id.
 */
package com.evrelin.android.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.bean.NearbyRequest;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.call.CallManager;
import com.evrelin.android.databinding.FragmentRoundBinding;
import com.evrelin.android.ui.home.adapter.RoundAdapter;
import com.evrelin.android.ui.other_info.OtherInfoActivity;
import com.braletro.slide.baselib.mvpframe.BaseFrameFragment;

import app.model.FlaggedTextHolder;
import app.model.LabelHolder;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoundFragment extends BaseFrameFragment<NearbyPresenter, NearbyRemoteModel, FragmentRoundBinding>
        implements NearbyContract.NearbyView {

    /**
     * Created in onViewCreated and null before that, which blockAnchor checks.
     */
    private RoundAdapter roundAdapter;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected FragmentRoundBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentRoundBinding.inflate(inflater, container, false);
    }

    @Override
    public void showNearby(List<UserBean> items) {
        // Each result goes through setNewInstance in one call with no paging; an empty list shows the empty
        // layout.
        roundAdapter.setNewInstance(items);
        if (items.size() == 0) {
            binding.statusLayout.showEmpty();
        } else {
            binding.statusLayout.showContent();
        }
        binding.refreshLayout.finishRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void blockAnchor(FlaggedTextHolder holder) {
        if (roundAdapter != null) {
            // Removes only the first user whose userId equals the holder text, editing the
            // adapter's data list in place. notifyDataSetChanged runs even when nothing matched.
            for (Iterator<UserBean> iterator = roundAdapter.getData().iterator(); iterator.hasNext(); ) {
                UserBean userBean = iterator.next();
                if (holder.text.equals(userBean.sD)) {
                    iterator.remove();
                    break;
                }
            }
            roundAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A user blocked or reported (BlockDialog, TipOffDialog) leaves the list as on FlaggedTextHolder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlockEvent(LabelHolder holder) {
        blockAnchor(new FlaggedTextHolder(holder.label));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        roundAdapter = new RoundAdapter();
        binding.dataList.setAdapter(roundAdapter);
        binding.dataList.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.refreshLayout.setEnableLoadMore(false);
        // The loading state precedes the first request; showNearby or showNearbyError replaces it.
        binding.statusLayout.showLoading();
        presenter.loadNearby(new NearbyRequest(50));
        roundAdapter.addChildClickViewIds(R.id.iv_video);
        roundAdapter.setOnItemChildClickListener(this::onVideoItemChildClick);
        roundAdapter.setOnItemClickListener(this::onRoundItemClick);
        binding.refreshLayout.setOnRefreshListener(this::onRefreshRound);
        binding.statusLayout.setOnRetryClickListener(this::onRetryClick);
    }

    private void onVideoItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        UserBean userBean = roundAdapter.getItem(position);
        if (userBean == null) {
            return;
        }
        // Any other child id is ignored.
        if (view.getId() == R.id.iv_video) {
            CallManager.INSTANCE.startVideoCall(requireContext(), userBean);
        }
    }

    private void onRoundItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        UserBean userBean = roundAdapter.getItem(position);
        if (userBean == null) {
            return;
        }
        OtherInfoActivity.start(requireContext(), userBean.sD);
    }

    /**
     * Reissues the same request each time, since this screen keeps no page state.
     */
    private void onRefreshRound(RefreshLayout layout) {
        presenter.loadNearby(new NearbyRequest(50));
    }

    /**
     * Unlike pull to refresh, retry switches the status layout to loading first.
     */
    private void onRetryClick(View view) {
        binding.statusLayout.showLoading();
        presenter.loadNearby(new NearbyRequest(50));
    }

    @Override
    public void showNearbyError(int errorCode) {
        // The error code is ignored, and the error layout replaces any content already shown.
        binding.statusLayout.showError();
        binding.refreshLayout.finishRefresh();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onError(String error) {
    }
}
