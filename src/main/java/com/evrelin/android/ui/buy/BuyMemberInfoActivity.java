/*
 * Shows the member-information screen: a vertical list of purchasable VIP items, and a privilege
 * list whose rows are marked selected when the user is already a member. initListener fires the
 * exit-content request, the VIP item request and a membership check. The presenter answers through
 * the BuyView callbacks, where onVipDiamondLoaded either hands off to an external purchase URL or
 * fills the item list. Back presses may be diverted to an ExitMembershipDialog, and purchase or
 * VIP events posted on EventBus close the screen.
 */
package com.evrelin.android.ui.buy;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.bean.DiamondStoneResponse;
import com.evrelin.android.bean.ExitBuyContentRequest;
import com.evrelin.android.bean.ExitBuyContentResponse;
import com.evrelin.android.bean.NewsUnVipBannerBean;
import com.evrelin.android.bean.VipDiamondRequest;
import com.evrelin.android.bean.VipDiamondResponse;
import com.evrelin.android.bean.VipDiamondResponseV2;
import com.evrelin.android.databinding.ActivityMemberInfoBinding;
import com.evrelin.android.ui.buy.adapter.MemberGoodsAdapter;
import com.evrelin.android.ui.buy.adapter.MemberInfoAdapter;
import com.evrelin.android.ui.buy.buy_type.BuyTypeActivity;
import com.evrelin.android.ui.buy.dialog.ExitMembershipDialog;
import com.evrelin.android.util.BuyUrlLauncher;
import com.evrelin.android.util.MembershipChecker;
import com.braletro.slide.baselib.mvpframe.BaseFrameActivity;

import app.model.BuySucEvent;
import app.model.VipEvent;
import app.model.VipUpdateEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyMemberInfoActivity extends BaseFrameActivity<BuyPresenter, BuyModelImpl, ActivityMemberInfoBinding>
        implements BuyContract.BuyView {

    private MemberInfoAdapter infoAdapter;
    private MemberGoodsAdapter goodsAdapter;

    private ExitMembershipDialog exitDialog;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK only for an Application context, since starting an activity from
     * outside an Activity needs a new task.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, BuyMemberInfoActivity.class);
        if (context instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void initListener() {
        super.initListener();
        exitDialog = new ExitMembershipDialog();
        // The exit dialog is created before this request is issued, so onExitContentLoaded has a
        // dialog to fill.
        presenter.requestExitContent(new ExitBuyContentRequest(2));
        goodsAdapter = new MemberGoodsAdapter();
        binding.goodList.setAdapter(goodsAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.goodList.setLayoutManager(linearLayoutManager);
        goodsAdapter.setOnItemClickListener(this::onItemClick);
        presenter.requestVipDiamonds(new VipDiamondRequest("2", true));
        // The callback writes to infoAdapter, which is assigned a few lines below, so it relies on
        // the result arriving after initListener returns.
        MembershipChecker.INSTANCE.checkMembership(this, new MembershipChecker.DetailedMembershipCallback() {
            @Override
            public void onMembershipResult(boolean isMember) {

            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onDetailedResult(boolean isMember, long expireTime) {
                binding.dateText.setVisibility(isMember ? View.VISIBLE : View.GONE);
                // Whole days left, truncated by integer division. An expiry 3.5 days ahead is
                // 302,400,000 ms, which gives 302,400 s and then 3 days. A past expiry gives zero
                // or a negative count.
                long t = (expireTime - System.currentTimeMillis()) / 1000 / (24 * 60 *60);
                binding.dateText.setVisibility(isMember ? View.VISIBLE : View.GONE);
                binding.dateText.setText(getString(R.string.my_vip_day,t));
                binding.contentLayout.setBackgroundResource(isMember? R.drawable.member_vip_bg: R.drawable.member_bg);
                // Marks every privilege row selected for members and unselected otherwise, then
                // redraws the whole list.
                for (int i = 0; i < infoAdapter.getData().size(); i++) {
                    infoAdapter.getData().get(i).selected = isMember;
                }
                infoAdapter.notifyDataSetChanged();
            }
        });
        infoAdapter = new MemberInfoAdapter();
        binding.privilegeList.setLayoutManager(new LinearLayoutManager(BuyMemberInfoActivity.this));
        binding.privilegeList.setAdapter(infoAdapter);
    }

    @Override
    public void onBackPressed() {
        // shouldInterceptBack is true while the dialog has no arguments, so back behaves normally
        // until then. Once the dialog holds arguments, the dialog is shown instead.
        if (!shouldInterceptBack()) {
            interceptBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!shouldInterceptBack()) {
                interceptBack();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    private boolean shouldInterceptBack() {
        return !exitDialog.hasArguments();
    }

    private void interceptBack() {
        // If the dialog is already added, this back press finishes the activity instead of showing
        // it again.
        if (exitDialog != null && !exitDialog.isAdded()) {
            exitDialog.show(getSupportFragmentManager(), "vipInterceptDialog");
            return;
        }
        finish();
    }

    private void onItemClick(BaseQuickAdapter<?,?> adapter, View view, int p){
        // Opens the purchase-type screen for the tapped item; a null item is ignored.
        VipDiamondResponse item = goodsAdapter.getItem(p);
        if (item != null) {
            BuyTypeActivity.start(this, item);
        }
    }


    @Override
    public ActivityMemberInfoBinding inflateBinding() {
        return ActivityMemberInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onLoadFailed(int code) {

    }

    @Override
    public void onPageError(int code) {

    }

    @Override
    public void onPageLoaded(int code) {

    }

    @Override
    public void onExitContentLoaded(ExitBuyContentResponse data) {
        // Hands the exit text to the dialog that interceptBack shows.
        exitDialog.setShowText(data.w);
    }

    @Override
    public void onVipDiamondLoaded(VipDiamondResponseV2 response) {
        // A non-empty sl means the purchase continues at an external URL. In that case a
        // VipUpdateEvent is posted first, then the URL is opened, with the last flag true only
        // when wh equals 2. Otherwise the goods list gt is shown, and a null or empty list leaves
        // the adapter untouched.
        if (!TextUtils.isEmpty(response.sl)) {
            EventBus.getDefault().post(new VipUpdateEvent());
            BuyUrlLauncher.openBuyUrl(this, response.sl, response.wh == 2);
        } else {
            List<VipDiamondResponse> l = response.gt;
            if (l != null && l.size() > 0) {
                goodsAdapter.setNewInstance(l);
            }
        }
    }

    @Override
    public void onBannersLoaded(List<NewsUnVipBannerBean> l) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuySucEvent(BuySucEvent vip) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipEvent(VipEvent vip) {
        finish();
    }

    @Override
    public void onBannerHidden(int type) {

    }

    @Override
    public void onDiamondStoneLoaded(DiamondStoneResponse response) {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
