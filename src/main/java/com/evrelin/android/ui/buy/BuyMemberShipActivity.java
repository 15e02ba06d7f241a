/*
 * Shows the main membership purchase screen: a status layout that moves between loading, content,
 * empty and error, an optional auto-looping banner, the list of VIP items and a privilege list.
 * afterInit calls requestVipData, which issues the item, banner and exit-content requests
 * together, and the retry button repeats all three. The presenter's answers arrive through the
 * BuyView callbacks, and a tapped item opens BuyTypeActivity. Back presses can be diverted to an
 * ExitMembershipDialog once items are loaded, and purchase or VIP events on EventBus close the
 * screen.
 */
package com.evrelin.android.ui.buy;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyjingfish.openimagelib.utils.ScreenUtils;
import com.evrelin.android.R;
import com.evrelin.android.bean.DiamondStoneResponse;
import com.evrelin.android.bean.ExitBuyContentRequest;
import com.evrelin.android.bean.ExitBuyContentResponse;
import com.evrelin.android.bean.NewsUnVipBannerBean;
import com.evrelin.android.bean.VipDiamondRequest;
import com.evrelin.android.bean.VipDiamondResponse;
import com.evrelin.android.bean.VipDiamondResponseV2;
import com.evrelin.android.databinding.ActivityMembershipBinding;
import com.evrelin.android.ui.buy.adapter.MembershipAdapter;
import com.evrelin.android.ui.buy.adapter.MembershipBannerAdapter;
import com.evrelin.android.ui.buy.adapter.PrivilegeAdapter;
import com.evrelin.android.ui.buy.buy_type.BuyTypeActivity;
import com.evrelin.android.ui.buy.dialog.ExitMembershipDialog;
import com.evrelin.android.util.BuyUrlLauncher;
import com.braletro.slide.baselib.mvpframe.BaseFrameActivity;

import app.model.BuySucEvent;
import app.model.VipEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyMemberShipActivity extends BaseFrameActivity<BuyPresenter, BuyModelImpl, ActivityMembershipBinding>
        implements BuyContract.BuyView {

    /**
     * Intent extra key for the primitive flag, which start writes and initListener reads back into
     * isPrimitive.
     */
    private static final String PRIMITIVE_KEY = "primitive";

    private MembershipAdapter membershipAdapter;
    private ExitMembershipDialog exitDialog;
    private boolean isPrimitive ;

    @Override
    public void initView() {
        // Pads the toolbar by the status bar height so its content sits below the status bar.
        binding.toolbarBinding.getRoot().setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
        binding.toolbarBinding.tvTitle.setText(R.string.Membership);
    }

    @Override
    public void initData() {
        binding.statusLayout.setOnRetryClickListener(this::onRetryClick);
        // membershipAdapter is created in initListener, so this needs initListener to have run
        // before initData.
        membershipAdapter.setOnItemClickListener(this::onItemClick);
    }

    public void requestVipData(){
        // Loading is shown first, and the item callbacks later replace it with content, empty or
        // error.
        binding.statusLayout.showLoading();
        // isPrimitive comes from the launching intent and defaults to false, as in the
        // one-argument start.
        presenter.requestVipDiamonds(new VipDiamondRequest("2", isPrimitive));
        presenter.requestBanners(1);
        presenter.requestExitContent(new ExitBuyContentRequest(2));
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    public static void start(Context context) {
        start(context, false);
    }

    public static void start(Context context, boolean primitive) {
        Intent intent = new Intent(context, BuyMemberShipActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed only when starting from an Application context, which
        // has no task of its own.
        if (context instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(PRIMITIVE_KEY, primitive);
        context.startActivity(intent);
    }

    @Override
    public void initListener() {
        isPrimitive = getIntent().getBooleanExtra(PRIMITIVE_KEY, false);
        binding.banner.addBannerLifecycleObserver(this);
        membershipAdapter = new MembershipAdapter();
        binding.goodList.setAdapter(membershipAdapter);
        binding.goodList.setLayoutManager(new LinearLayoutManager(this));
        exitDialog = new ExitMembershipDialog();
    }

    @Override
    public void onBackPressed() {
        // Back falls through to the normal behaviour when no items are loaded or the dialog has no
        // arguments. Only with at least one item and a dialog holding arguments is the exit dialog
        // shown instead; for example, with three items and arguments set, the first back press
        // opens the dialog.
        if (!shouldShowExitDialog()) {
            showExitDialog();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!shouldShowExitDialog()) {
                showExitDialog();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    // 处理退出逻辑
    private boolean shouldShowExitDialog() {
        return membershipAdapter.getData().size() <=0 ||!exitDialog.hasArguments();
    }

    private void showExitDialog() {
        // Unlike the member-info screen, a back press while the dialog is already added does
        // nothing here: it is consumed without finishing.
        if(exitDialog!=null&& !exitDialog.isAdded()){
            exitDialog.show(getSupportFragmentManager(), "vipInterceptDialog");
        }
    }

    @Override
    public ActivityMembershipBinding inflateBinding() {
        return ActivityMembershipBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onLoadFailed(int code) {
        binding.statusLayout.showError();
    }

    @Override
    public void onPageError(int code) {

    }

    @Override
    public void onPageLoaded(int code) {

    }

    @Override
    public void onExitContentLoaded(ExitBuyContentResponse data) {
        exitDialog.setShowText(data.w);
    }

    @Override
    public void onBannersLoaded(List<NewsUnVipBannerBean> l) {
        // A non-empty list makes the banner visible with a fresh adapter and starts auto-looping;
        // null or empty hides it.
        if (l != null && l.size() > 0) {
            binding.banner.setVisibility(View.VISIBLE);
            binding.banner.setAdapter(new MembershipBannerAdapter(l));
            binding.banner.isAutoLoop(true);
            binding.banner.start();
        } else {
            binding.banner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBannerHidden(int type) {
        binding.banner.setVisibility(View.GONE);
    }

    @Override
    public void onDiamondStoneLoaded(DiamondStoneResponse response) {

    }

    @Override
    public void onVipDiamondLoaded(VipDiamondResponseV2 response) {
        // A non-empty sl hands the purchase to an external URL and closes this screen, with the
        // last flag true only when wh is 2. Otherwise gt decides the status layout. Null shows
        // error and empty shows the empty state, while a non-empty list fills the items, attaches
        // a new privilege adapter and shows content.
        if (!TextUtils.isEmpty(response.sl)) {
            BuyUrlLauncher.openBuyUrl(this, response.sl, response.wh == 2);
            finish();
        } else {
            List<VipDiamondResponse> vipDiamondResponses = response.gt;
            if(vipDiamondResponses !=null){
                if (vipDiamondResponses.size() > 0) {
                    membershipAdapter.setNewInstance(vipDiamondResponses);
                    PrivilegeAdapter adapter = new PrivilegeAdapter();
                    binding.privilegeList.setAdapter(adapter);
                    binding.privilegeList.setLayoutManager(new LinearLayoutManager(this));
                    binding.statusLayout.showContent();
                }else {
                    binding.statusLayout.showEmpty();
                }
            }else {
                binding.statusLayout.showError();
            }
        }
    }

    @Override
    public void afterInit() {
        requestVipData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuySucEvent(BuySucEvent vip) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipEvent(VipEvent vip) {
        finish();
    }

    /**
     * Retry repeats all three requests, not only the failed one.
     */
    private void onRetryClick(View v) {
        requestVipData();
    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        VipDiamondResponse item = membershipAdapter.getItem(position);
        if (item != null) {
            BuyTypeActivity.start(this, item);
        }
    }
}
