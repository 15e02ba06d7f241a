/*
 * Shows a two-column grid of users with a banner header, pages through them, and sends single and
 * bulk hellos. Loading waits for a CountriesResponse from the activity-scoped HomeViewModel. Until
 * one is held, refresh and load-more only trigger the ViewModel. The first value shows the loading
 * state and fetches page 1, and its version goes into every HomeDataRequest. The presenter answers
 * through the HomeView callbacks, which fill the two adapters, advance pageIndex and switch the
 * status layout.
 */
package com.evrelin.android.ui.home;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.bean.CountriesResponse;
import com.evrelin.android.bean.HelloResponse;
import com.evrelin.android.bean.HomeBannerResponse;
import com.evrelin.android.bean.HomeDataRequest;
import com.evrelin.android.bean.MuchHelloRequest;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.FragmentPopularBinding;
import com.evrelin.android.databinding.HeadPopularBinding;
import com.evrelin.android.im.ImMessageSender;
import com.evrelin.android.ui.home.adapter.HomeBannerDataAdapter;
import com.evrelin.android.ui.home.adapter.HomeDataAdapter;
import com.evrelin.android.ui.home.dialog.HomeMemberShipHintDialog;
import com.evrelin.android.ui.home.dialog.MuchHelloDialog;
import com.evrelin.android.ui.home.dialog.MuchHelloLimitDialog;
import com.evrelin.android.ui.news_detail.NewsDetailActivity;
import com.evrelin.android.ui.other_info.OtherInfoActivity;
import com.evrelin.android.util.MembershipChecker;
import com.braletro.slide.baselib.mvpframe.BaseFrameFragment;
import com.braletro.slide.baselib.utils.ToastUtils2;

import app.model.KeyHolder;
import app.model.LabelHolder;
import app.model.VipEvent;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFrameFragment<HomePresenter, HomeRemoteModel, FragmentPopularBinding>
        implements HomeContract.HomeView {

    /**
     * Number of users asked for per page in every HomeDataRequest.
     */
    private static final int PAGE_SIZE = 20;

    private HomeDataAdapter dataAdapter;
    private HomeBannerDataAdapter bannerAdapter;
    private HeadPopularBinding headBinding;
    private HomeViewModel viewModel;

    /**
     * Set only from the banner response's available flag and read only by the header click, so it
     * can be false while banners are still on screen.
     */
    private boolean hasBanner;
    /**
     * Page the next request asks for. refreshData resets it to 1 and only onHomeDataLoaded
     * advances it, so after a failed load the same page is asked for again.
     */
    private int pageIndex = 1;
    /**
     * Null until the ViewModel publishes countries, and null again after a VipEvent; while it is
     * null no home data request is made.
     */
    private CountriesResponse countriesResponse;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected FragmentPopularBinding createBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return FragmentPopularBinding.inflate(inflater, container, false);
    }

    @Override
    public void initListener() {
        // Scoped to the activity, so HotFragment's filter button and this fragment work on one
        // instance and its LiveData.
        viewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        viewModel.getEmptyStateLiveData().observe(
                getViewLifecycleOwner(),
                errorCode -> showEmptyState(errorCode)
        );
        viewModel.getCountriesLiveData().observe(getViewLifecycleOwner(), result -> {
            onCountriesLoaded(result);
        });
        dataAdapter = new HomeDataAdapter();
        binding.dataList.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        binding.dataList.setAdapter(dataAdapter);

        // Inflated against dataList only for its layout params. It is handed to dataAdapter.t and
        // stays hidden until onBannerLoaded gets a non-empty banner list.
        headBinding = HeadPopularBinding.inflate(getLayoutInflater(), binding.dataList, false);
        dataAdapter.addHeaderView(headBinding.getRoot());
        headBinding.getRoot().setVisibility(View.GONE);

        bannerAdapter = new HomeBannerDataAdapter();
        headBinding.bannerList.setAdapter(bannerAdapter);
        headBinding.bannerList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        headBinding.hiLayout.hiText.setText(R.string.Say_hello);
        headBinding.hiLayout.hiIcon.setImageResource(R.drawable.popular_batch_hi);
    }

    @Override
    public void afterInit() {
        refreshData();
    }

    private void onCountriesLoaded(CountriesResponse countriesResponse) {
        // A null field means this is the first countries value, or the first since a VipEvent
        // cleared it; only then is the loading state shown and page 1 fetched. A later value just
        // replaces the held response and goes to refreshLayout.i0.
        boolean needRefresh = false;
        if (this.countriesResponse == null) {
            needRefresh = true;
            binding.statusLayout.showLoading();
        }
        this.countriesResponse = countriesResponse;
        if (needRefresh) {
            refreshData();
        } else {
            binding.refreshLayout.autoRefresh();
        }
    }

    /**
     * The error code is ignored; every emitted value shows the error layout.
     */
    private void showEmptyState(Integer errorCode) {
        binding.statusLayout.showError();
    }

    @Override
    public void initData() {
        binding.statusLayout.setOnRetryClickListener(this::onRetryClick);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // load next page
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreData();
            }

            // pull to refresh
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        dataAdapter.setOnItemClickListener(this::onDataItemClick);
        // These two ids are the ones onHelloItemChildClick tells apart.
        dataAdapter.addChildClickViewIds(R.id.iv_hi, R.id.iv_chat);
        dataAdapter.setOnItemChildClickListener(this::onHelloItemChildClick);
        bannerAdapter.setOnItemClickListener(this::onBannerItemClick);
        headBinding.getRoot().setOnClickListener(this::onHeaderClick);
    }

    private void onRetryClick(View view) {
        binding.statusLayout.showLoading();
        refreshData();
    }

    private void onDataItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // A null user for the position skips the launch.
        UserBean userBean = dataAdapter.getItem(position);
        if (userBean != null) {
            OtherInfoActivity.start(requireContext(), userBean.sD);
        }
    }

    private void onHelloItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        UserBean userBean = dataAdapter.getItem(position);
        if (userBean == null) {
            return;
        }
        // Child ids other than these two do nothing.
        if (view.getId() == R.id.iv_hi) {
            presenter.sayHello(userBean);
        } else if (view.getId() == R.id.iv_chat) {
            NewsDetailActivity.start(requireContext(), userBean);
        }
    }

    private void onBannerItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        UserBean userBean = bannerAdapter.getItem(position);
        if (userBean != null) {
            OtherInfoActivity.start(requireContext(), userBean.sD);
        }
    }

    private void onHeaderClick(View view) {
        // There are three outcomes: a member with hasBanner gets the bulk hello dialog, a member
        // without it gets a hint toast, and a non-member gets the limit dialog. A failed check
        // only shows the network toast.
        MembershipChecker.INSTANCE.checkMembership(getViewLifecycleOwner(), new MembershipChecker.MembershipCallback() {
            @Override
            public void onMembershipResult(boolean isMembership) {
                if (isMembership) {
                    if (hasBanner) {
                        MuchHelloDialog dialog = new MuchHelloDialog();
                        dialog.setListener(message -> {
                            // Ids are read when the dialog reports a message, not when it opens,
                            // and empty ids are dropped. For example, banners with ids a, empty
                            // and b give [a, b].
                            List<String> userIds = new ArrayList<>();
                            for (UserBean bean : bannerAdapter.getData()) {
                                if (TextUtils.isEmpty(bean.sD)) {
                                    continue;
                                }
                                userIds.add(bean.sD);
                            }
                            presenter.sendMuchHello(new MuchHelloRequest(userIds), message);
                        });
                        dialog.show(getChildFragmentManager(), "muchHelloDialog");
                    } else {
                        ToastUtils2.show(R.string.much_hello_hint);
                    }
                } else {
                    MuchHelloLimitDialog dialog = new MuchHelloLimitDialog();
                    dialog.show(getChildFragmentManager(), "muchHelloLimitDialog");
                }
            }

            @Override
            public void onFailure() {
                ToastUtils2.show(R.string.news_no_network);
            }
        });
    }

    private void refreshData() {
        // With no countries held, only the ViewModel is triggered and pageIndex stays as it is.
        // The page-1 load then waits for a countries value to reach onCountriesLoaded.
        if (countriesResponse == null) {
            viewModel.triggerLoadMore();
        } else {
            // Pull to refresh and retry both restart from page 1, and the held response's version
            // travels with every request.
            pageIndex = 1;
            presenter.loadHomeData(new HomeDataRequest(pageIndex, PAGE_SIZE, countriesResponse.v));
        }
    }

    private void loadMoreData() {
        if (countriesResponse == null) {
            viewModel.triggerLoadMore();
        } else {
            // There is no increment here because pageIndex already points past the last successful
            // page. For example, after page 1 loaded, this asks for page 2.
            presenter.loadHomeData(new HomeDataRequest(pageIndex, PAGE_SIZE, countriesResponse.v));
        }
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

    @Override
    public void onMuchHelloSent(MuchHelloRequest request, String message) {
        // Only banner users with a non-empty sn (avatar) get the message and a KeyHolder; null
        // entries are skipped.
        for (UserBean userBean : bannerAdapter.getData()) {
            if (userBean == null || TextUtils.isEmpty(userBean.sn)) {
                continue;
            }
            // An empty message is replaced by the Hi_ string once, and that text is reused for the
            // remaining users.
            if (TextUtils.isEmpty(message)) {
                message = getString(R.string.Hi_);
            }
            ImMessageSender.INSTANCE.sendTextMessage(userBean, message, "1");
            EventBus.getDefault().post(new KeyHolder(userBean.sD));
        }
        // The banner is reloaded after sending, so onBannerLoaded updates the header and
        // hasBanner.
        presenter.loadBanner();
    }

    @Override
    public void onHelloCheckResult(UserBean userBean, int errorCode) {
        // Code 14 shows the membership hint. Code 27 only builds a KeyHolder for the user, as a
        // success does, but sends no message. Every other code shows the failure toast.
        if (errorCode == 14) {
            HomeMemberShipHintDialog dialog = new HomeMemberShipHintDialog();
            dialog.putShowText(getString(R.string.hello_vip_hint));
            dialog.show(getChildFragmentManager(), "homeMemberShipHintDialog");
        } else if (errorCode == 27) {
            EventBus.getDefault().post(new KeyHolder(userBean.sD));
        } else {
            ToastUtils2.show(R.string.Failed_to_say_hello);
        }
    }

    @Override
    public void onHomeDataLoaded(List<UserBean> userBeans) {
        // Page 1 goes through setNewInstance and shows the empty layout when zero users return. Later pages go
        // through addData and always show content, even when the list is empty.
        if (pageIndex == 1) {
            dataAdapter.setNewInstance(userBeans);
            if (userBeans.size() > 0) {
                binding.statusLayout.showContent();
            } else {
                binding.statusLayout.showEmpty();
            }
        } else {
            dataAdapter.addData(userBeans);
            binding.statusLayout.showContent();
        }
        // Advanced on every successful load, empty ones included. For example, page 1 with 20
        // users moves pageIndex to 2 for the next load-more.
        pageIndex += 1;
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void showErrorState(int errorCode) {
        if (dataAdapter.getData().isEmpty()) {
            binding.statusLayout.showError();
        }
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void onBannerLoaded(HomeBannerResponse response) {
        // hasBanner follows the flag independently of the list, so the header can be visible while
        // bulk hello is refused with a toast.
        hasBanner = response.a;
        List<UserBean> banners = response.u;
        if (banners != null && banners.size() > 0) {
            bannerAdapter.setNewInstance(banners);
            headBinding.getRoot().setVisibility(View.VISIBLE);
        } else {
            headBinding.getRoot().setVisibility(View.GONE);
        }
    }

    @Override
    public void onBannerHidden(int errorCode) {
        // The error code is ignored. The header hides, but bannerAdapter keeps its last data and
        // hasBanner its last value.
        headBinding.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void onHelloSuccess(UserBean userBean, HelloResponse helloResponse) {
        ToastUtils2.show(R.string.Nice_to_meet_you);
        EventBus.getDefault().post(new KeyHolder(userBean.sD));
        // The greeting goes out together with iR from the hello response.
        ImMessageSender.INSTANCE.sendTextMessage(userBean, getString(R.string.Hi_), helloResponse.iR);
    }

    @Override
    public void onHelloFailed(int errorCode) {
        ToastUtils2.show(R.string.Failed_to_say_hello);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlockEvent(LabelHolder holder) {
        // dataAdapter is null until initListener runs, so events arriving earlier are dropped.
        if (dataAdapter != null) {
            dataAdapter.onUserRemoved(holder);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHelloEvent(KeyHolder holder) {
        if (dataAdapter != null) {
            dataAdapter.onHelloReceived(holder);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipEvent(VipEvent event) {
        // Clearing the response makes the next countries value take the first-value path in
        // onCountriesLoaded and reload page 1. Until then, refresh and load-more only trigger the
        // ViewModel.
        countriesResponse = null;
        binding.refreshLayout.autoRefresh();
    }

}
