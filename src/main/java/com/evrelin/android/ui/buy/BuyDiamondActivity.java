/*
 * Shows a two-column grid of purchasable items together with a balance, and intercepts Back so the
 * user may see an exit dialog before leaving. loadData issues three independent presenter
 * requests, and each result lands in its own BuyView callback: the list, the balance and the exit
 * dialog text can fill in any order. A list response with a non-empty sl skips the grid entirely,
 * hands sl to BuyUrlLauncher and closes the screen. Clicking an item opens BuyTypeActivity.
 * BuySucEvent or VipEvent from the EventBus closes the screen.
 */
package com.evrelin.android.ui.buy;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.model.BuySucEvent;
import app.model.VipEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.bean.DiamondStoneResponse;
import com.evrelin.android.bean.ExitBuyContentRequest;
import com.evrelin.android.bean.ExitBuyContentResponse;
import com.evrelin.android.bean.NewsUnVipBannerBean;
import com.evrelin.android.bean.VipDiamondRequest;
import com.evrelin.android.bean.VipDiamondResponse;
import com.evrelin.android.bean.VipDiamondResponseV2;
import com.evrelin.android.databinding.ActivityMyDiamondBinding;
import com.evrelin.android.ui.buy.adapter.DiamondAdapter;
import com.evrelin.android.ui.buy.buy_type.BuyTypeActivity;
import com.evrelin.android.ui.buy.dialog.ExitDiamondDialog;
import com.evrelin.android.util.BuyUrlLauncher;
import com.braletro.slide.baselib.mvpframe.BaseFrameActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购买钻石页面
 */

public class BuyDiamondActivity extends BaseFrameActivity<
        BuyPresenter, BuyModelImpl, ActivityMyDiamondBinding>
        implements BuyContract.BuyView {

    // 是否原生样式
    private static final String PRIMITIVE_KEY = "primitive";
    /**
     * Holds the rows from the list response; its size also decides whether Back is intercepted.
     */
    private DiamondAdapter adapter;
    /**
     * Created once per screen and reused for every Back press; its text arrives later through
     * onExitContentLoaded.
     */
    private ExitDiamondDialog exitDialog;
    private boolean primitive;

    @Override
    public void afterInit() {
        binding.backImage.setOnClickListener(this::onBackClick);
    }

    @Override
    public void initListener() {
        // Must be read before loadData runs, because the list request carries this flag; it
        // defaults to false when the extra is absent.
        primitive = getIntent().getBooleanExtra(PRIMITIVE_KEY, false);
        adapter = new DiamondAdapter();
        binding.goodList.setAdapter(adapter);
        binding.goodList.setLayoutManager(new GridLayoutManager(this, 2));
        exitDialog = new ExitDiamondDialog();
    }

    @Override
    public void initData() {
        binding.statusLayout.setOnRetryClickListener(this::onRetryClick);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

    }

    @Override
    public void initView() {
        loadData();
    }

    public void loadData() {
        binding.statusLayout.showLoading();
        // The three requests share no state, so a failure of one leaves the others' views
        // untouched.
        presenter.requestVipDiamonds(new VipDiamondRequest("1", primitive));
        presenter.requestDiamondStones();
        presenter.requestExitContent(new ExitBuyContentRequest(1));
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onRetryClick(View v) {
        loadData();
    }

    @Override
    public void onDiamondStoneLoaded(DiamondStoneResponse t) {
        binding.balanceText.setText(t.stone + "");
    }

    @Override
    public void onVipDiamondLoaded(VipDiamondResponseV2 response) {
        // A non-empty sl wins over any list in the same response: the grid is never filled and the
        // activity finishes right after launching; wh equal to 2 selects the launcher's boolean
        // mode.
        if (!TextUtils.isEmpty(response.sl)) {
            BuyUrlLauncher.openBuyUrl(this, response.sl, response.wh == 2);
            finish();
        } else {

            List<VipDiamondResponse> responseList = response.gt;
            // Three outcomes: a null gt goes to the same status call as onLoadFailed, an empty
            // list gets its own status call, and only a non-empty list reaches the adapter.
            if (responseList != null) {
                if (responseList.size() > 0) {
                    adapter.setNewInstance(responseList);
                    binding.statusLayout.showContent();
                } else {
                    binding.statusLayout.showEmpty();
                }
            } else {
                binding.statusLayout.showError();
            }
        }
    }

    @Override
    public void onPageLoaded(int result) {
        // Any page-loaded result shows a zero balance, overwriting whatever onDiamondStoneLoaded
        // set if it arrives later.
        binding.balanceText.setText("0");
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The full refresh redraws every cell so the previously selected item loses its highlight.
        this.adapter.setSelectedPosition(position);
        this.adapter.notifyDataSetChanged();
        VipDiamondResponse response = this.adapter.getItem(position);
        // BuyTypeActivity opens only when the adapter yields an item for the clicked position.
        if(response != null){
            BuyTypeActivity.start(this,response);
        }
    }

    @Override
    public void onPageError(int result) {

    }

    @Override
    public void onLoadFailed(int page) {
        binding.statusLayout.showError();
    }

    @Override
    public void onBackPressed() {
        // Back is consumed here and in onKeyUp, so both the hardware key path and the dispatcher
        // path show the same dialog.
        if (!canFinishDirectly()) {
            showExitOrFinish();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !canFinishDirectly()) {
            showExitOrFinish();
            // Returning true marks the key as handled so the default Back handling does not also
            // finish the activity.
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private boolean canFinishDirectly() {
        // Leaving is direct when there are no items, or when the dialog reports no arguments; e.g.
        // with 4 items and arguments present this returns false and the dialog is shown.
        return adapter.getData().size() <= 0 ||
                !exitDialog.hasArguments();
    }

    private void showExitOrFinish() {
        // A second Back while the dialog is already added finishes the activity instead of showing
        // it twice.
        if (exitDialog != null && !exitDialog.isAdded()) {
            exitDialog.show(getSupportFragmentManager(), "exitDiamondDialog");
        } else {
            finish();
        }
    }


    @Override
    public void onExitContentLoaded(ExitBuyContentResponse exit) {
        exitDialog.setShowText(exit.w);
    }

    public static void open(Context context) {
        openWith(context, false);
    }

    public static void openWith(Context context, boolean primitive) {
        Intent i = new Intent(context, BuyDiamondActivity.class);
        // Starting an activity from a non-activity context such as Application requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (context instanceof Application) {
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        i.putExtra(PRIMITIVE_KEY, primitive);
        context.startActivity(i);
    }


    /**
     * Both subscriptions run on the main thread and simply close the screen; useEventBus returning
     * true is what keeps them registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuySucEvent(BuySucEvent event) {
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipEvent(VipEvent event) {
        this.finish();
    }

    @Override
    public void onBannersLoaded(List<NewsUnVipBannerBean> list) {

    }

    @Override
    public void onBannerHidden(int page) {

    }
    @Override
    public ActivityMyDiamondBinding inflateBinding() {
        return ActivityMyDiamondBinding.inflate(getLayoutInflater());
    }
    @Override
    protected boolean useEventBus() {
        return true;
    }
}
