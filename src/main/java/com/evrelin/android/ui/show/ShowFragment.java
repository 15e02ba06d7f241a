/*
 * Runs a short-video feed in a ViewPager2, asking the presenter for 20 items per page. loadVideos
 * resets page to 1 on refresh. showVideos and onLoadVideosFailed take the results, and page
 * advances only when items came back. loadedIds keeps one video per userResponseWYdah.sD key. It
 * is cleared when page 1 arrives, which also makes appendVideos replace the list instead of
 * appending. EventBus events mark a key in the list (KeyHolder) or drop all of a key's videos
 * (LabelHolder).
 */
package com.evrelin.android.ui.show;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.evrelin.android.R;
import com.evrelin.android.bean.HelloResponse;
import com.evrelin.android.bean.ShortVideoListRequest;
import com.evrelin.android.bean.ShortVideosBean;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.FragmentShowBinding;
import com.evrelin.android.ui.other_info.dialog.BlockDialog;
import com.evrelin.android.ui.other_info.dialog.OtherInfoMorePop;
import com.evrelin.android.ui.show.adapter.ShortVideoVP2Adapter;
import com.evrelin.android.ui.tipoff.TipOffDialog;
import com.braletro.slide.baselib.mvpframe.BaseFrameFragment;
import com.braletro.slide.baselib.utils.ToastUtils2;
import com.braletro.slide.baselib.videoplayer.PlayerManager;

import app.model.KeyHolder;
import app.model.LabelHolder;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class ShowFragment extends BaseFrameFragment<ShowPresenterImpl, ShowRemoteModel, FragmentShowBinding>
        implements ShowContract.ShowView {

    /**
     * Next page to request; starts at 1 and goes up by one after each non-empty response.
     */
    private int page = 1;
    private final int pageSize = 20;
    private ShortVideoVP2Adapter adapter;
    /**
     * Keys (userResponseWYdah.sD) already in the feed; any later video with the same key is
     * dropped in appendVideos.
     */
    private final Map<String, Boolean> loadedIds = new HashMap<>();
    /**
     * When set, the item at removeIndex is removed the next time the pager settles idle.
     */
    private boolean pendingRemove = false;
    private int removeIndex = -1;
    /**
     * Set while a page request is pending; further next-page requests wait for its result.
     */
    private boolean loading = false;

    private void removeUserVideos(String uid) {
        // Only keys seen in the current feed are scanned; the adapter is notified either way.
        if (loadedIds.containsKey(uid)) {
            Iterator<ShortVideosBean> iterator = adapter.getData().iterator();
            while (iterator.hasNext()) {
                ShortVideosBean next = iterator.next();
                if (next.userResponseWYdah.sD.equals(uid)) {
                    iterator.remove();
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void showMoreMenu() {
        // Both menu actions act on the item at the pager's current position and close the menu
        // after opening their dialog.
        OtherInfoMorePop otherInfoMorePop = new OtherInfoMorePop();
        otherInfoMorePop.setListener(new OtherInfoMorePop.MorePopListener() {
            @Override
            public void onBlock() {
                BlockDialog dialog = new BlockDialog();
                ShortVideosBean bean = adapter.getData().get(binding.pager.getCurrentItem());
                dialog.setUid(bean.userResponseWYdah.sD);
                dialog.show(getChildFragmentManager(), "blockDialog");
                otherInfoMorePop.dismiss();
            }

            @Override
            public void onReport() {
                ShortVideosBean bean = adapter.getData().get(binding.pager.getCurrentItem());
                TipOffDialog.showDialog(getChildFragmentManager(), bean.userResponseWYdah.sD, 1);
                otherInfoMorePop.dismiss();
            }

        });
        otherInfoMorePop.show(getChildFragmentManager(), "otherInfoMorePop");
    }

    private void loadVideos(boolean refresh) {
        if (!refresh && loading) {
            return;
        }
        loading = true;
        if (refresh) {
            page = 1;
            // The full-screen loading state appears only for a refresh with nothing on screen, so
            // a pull-to-refresh over existing videos keeps them visible.
            if (adapter.getData().isEmpty()) {
                binding.showLayout.showLoading();
            }
        }
        presenter.loadVideos(new ShortVideoListRequest(page, pageSize));
    }

    private void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadVideos(true);
    }

    private void onRetry(View view) {
        loadVideos(true);
    }

    private void setupPager() {
        adapter = new ShortVideoVP2Adapter(this);
        binding.pager.setAdapter(adapter);
        // Keeps three pages on each side of the current one alive, so neighbouring videos are
        // built before they are scrolled to.
        binding.pager.setOffscreenPageLimit(3);
        binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // The removal waits for SCROLL_STATE_IDLE; afterwards setCurrentItem on the same
                // index, without animation, lands on the item that moved up into that slot.
                if (pendingRemove && state == ViewPager2.SCROLL_STATE_IDLE) {
                    pendingRemove = false;
                    if (removeIndex > -1 && removeIndex < adapter.getData().size()) {
                        adapter.getData().remove(removeIndex);
                        adapter.notifyDataSetChanged();
                        //滑动到下一个视频
                        binding.pager.setCurrentItem(removeIndex, false);
                    }
                }

            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Prefetches when six or fewer items remain from the selected one: with 20 items,
                // selecting position 14 gives 6 and requests the next page. A selection in that
                // range sends a request only when none is pending.
                int totalItems = adapter.getItemCount();
                int remainingItems = totalItems - position;
                int yuzhi = 6;
                if (remainingItems <= yuzhi) {
                    loadVideos(false);
                }
            }

        });
    }

    private void appendVideos(List<ShortVideosBean> addedVideos, boolean refresh) {
        // Filters the incoming list in place, so the caller's list loses duplicates too; with A
        // already loaded, keys A, B, A keep only B.
        Iterator<ShortVideosBean> iterator = addedVideos.iterator();
        while (iterator.hasNext()) {
            ShortVideosBean bean = iterator.next();
            if (!loadedIds.containsKey(bean.userResponseWYdah.sD)) {
                loadedIds.put(bean.userResponseWYdah.sD, true);
            } else {
                iterator.remove();
            }
        }

        // Replacement is used for the first page; later pages append the filtered items.
        if (refresh) {
            adapter.replaceVideos(addedVideos);
        } else {
            adapter.addVideos(addedVideos);
        }
    }

    @Override
    public void showVideos(List<ShortVideosBean> videos) {
        loading = false;
        // A null list means a failed load: only a toast is shown, and the refresh indicator and
        // page stay as they are.
        if (videos == null) {
            ToastUtils2.show(R.string.network_error_click_again);
            return;
        }
        int returnSize = videos.size();
        binding.refreshLayout.finishRefresh();
        // The first page resets duplicate tracking and shows the empty state only when nothing is
        // on screen either. It also releases the players matched by the host activity's
        // toString().
        if (page == 1) {
            loadedIds.clear();
            if (returnSize == 0 && adapter.getData().isEmpty()) {
                binding.showLayout.showEmpty();
            }
            PlayerManager.releaseMatching(requireActivity().toString());
        }
        if (returnSize > 0) {
            page++;
            binding.showLayout.showContent();
            // loadedIds is empty here only when page 1 has just cleared it, so the first page
            // replaces the list and later pages append.
            appendVideos(videos, loadedIds.isEmpty());
            // 加载完第一页数据主动触发预加载第二页数据
            if (page == 2) {
                loadVideos(false);
            }
        }
    }

    @Override
    public void onDislikeSuccess() {}

    @Override
    public void onLoadVideosFailed() {
        loading = false;
        // Only a first-page failure updates the UI, and the error state appears only over an empty
        // list; later-page failures change nothing here.
        if (page == 1) {
            binding.refreshLayout.finishRefresh();
            if (adapter.getData().isEmpty()) {
                binding.showLayout.showError();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHelloEvent(KeyHolder keyHolder) {
        // Sets ho on the first video whose key matches and stops; only the list data changes here,
        // not the pages already on screen.
        List<ShortVideosBean> data = adapter.getData();
        for (ShortVideosBean datum : data) {
            if (datum.userResponseWYdah.sD.equals(keyHolder.key)) {
                datum.userResponseWYdah.ho = true;
                break;
            }
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils2.show(getContext(), msg);
    }

    @Override
    public void initListener() {
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.showLayout.setOnRetryClickListener(this::onRetry);
        // setupPager must run before the first loadVideos(true), because loadVideos reads
        // adapter.getData().
        setupPager();
        loadVideos(true);

    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    protected FragmentShowBinding createBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return FragmentShowBinding.inflate(inflater, parent, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlockEvent(LabelHolder labelHolder) {
        removeUserVideos(labelHolder.label);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHelloSuccess(UserBean bean, HelloResponse data) {
    }

    @Override
    public void onHelloFailed(UserBean bean, int code) {
    }

    @Override
    public void onDislikeFailed() {
    }
}
