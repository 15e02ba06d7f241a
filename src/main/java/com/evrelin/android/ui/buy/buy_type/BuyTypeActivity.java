/*
 * Lists the payment methods for one VIP or diamond product and starts the payment the user picks.
 * start() puts the product into the intent as JSON; initListener reads it back, sets up the list
 * in a loading state and queries that product through PurchaseManager; afterInit asks the
 * presenter for the methods. A tap sends a Google or non-Google purchase request through the
 * presenter, whose callbacks either launch the Google purchase or hand off to Paytm, Chrome or
 * BuyWebActivity. Results return through purchaseCallback dialogs, onActivityResult or EventBus
 * events that close the screen.
 */
package com.evrelin.android.ui.buy.buy_type;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.evrelin.android.R;
import com.evrelin.android.bean.BuyGoogleRequest;
import com.evrelin.android.bean.BuyGoogleResponse;
import com.evrelin.android.bean.BuyOtherRequest;
import com.evrelin.android.bean.BuyOtherResponse;
import com.evrelin.android.bean.BuyTypeResponse;
import com.evrelin.android.bean.PtmResponse;
import com.evrelin.android.bean.UpdateBuyGoogleResponse;
import com.evrelin.android.bean.VipDiamondResponse;
import com.evrelin.android.databinding.ActivityBuyTypeBinding;
import com.evrelin.android.ui.buy.BuyWebActivity;
import com.evrelin.android.ui.buy.adapter.ButTypeAdapter;
import com.evrelin.android.ui.buy.dialog.BuyDiamondSucDialog;
import com.evrelin.android.ui.buy.dialog.BuyFailedDialog;
import com.evrelin.android.ui.buy.dialog.BuyMembershipSucDialog;
import com.evrelin.android.util.PurchaseManager;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.TransactionManager;
import com.braletro.slide.baselib.mvpframe.BaseFrameActivity;
import com.braletro.slide.baselib.utils.ToastUtils2;

import app.model.BuySucEvent;
import app.model.VipEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import billing.PurchaseCallback;

public class BuyTypeActivity extends BaseFrameActivity<BuyTypePresenterImpl, BuyTypeRepositoryImpl, ActivityBuyTypeBinding> implements BuyTypeContract.BuyTypeView {
    /**
     * Shared by start() and initListener: the product is written and read back under this one
     * extra key.
     */
    private static final String vipDiamondKey = "vip_diamond";
    /**
     * Passed to the Paytm transaction and matched again in onActivityResult; both places must use
     * the same value.
     */
    private static final int payRequestCode = 123;
    private ButTypeAdapter buyTypeAdapter;
    private VipDiamondResponse vipDiamond;
    private PurchaseManager paymentManager;
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public ActivityBuyTypeBinding inflateBinding() {
        return ActivityBuyTypeBinding.inflate(getLayoutInflater());
    }
    @Override
    public void initListener() {
        super.initListener();
        // Expects the JSON written by start(); vipDiamond.i is read below and in every purchase
        // request, so launch this activity only through start().
        vipDiamond = new Gson().fromJson(
                getIntent().getStringExtra(vipDiamondKey),
                VipDiamondResponse.class
        );
        buyTypeAdapter = new ButTypeAdapter();
        binding.recyclerView.setAdapter(buyTypeAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the loading state stays until
        // onBuyTypesLoaded or onLoadTypesError replaces it.
        binding.stateLayout.showLoading(new RelativeLayout.LayoutParams(-1, -2));

        // The listener is set before any purchase can be launched, and onDestroy clears it again;
        // the query covers only the single product id vipDiamond.i.
        paymentManager = new PurchaseManager(this);
        paymentManager.setPurchaseListener(purchaseCallback);
        paymentManager.queryProducts(new ArrayList<>(Arrays.asList(vipDiamond.i)));
    }

    @Override
    public void initData() {
        super.initData();
        binding.backButton.setOnClickListener(this::onBackClick);
        // A tap on the root that no child consumes closes the screen, the same as the back button.
        binding.getRoot().setOnClickListener(this::onCloseClick);
        binding.ignoreButton.setOnClickListener(BuyTypeActivity::onIgnoreClick);
        binding.stateLayout.setOnRetryClickListener(this::onRetryClick);
        buyTypeAdapter.setOnItemClickListener(this::onItemClick);
    }

    @Override
    public void afterInit() {
        super.afterInit();
        // Loading starts here, after initListener has created the adapter that onBuyTypesLoaded
        // fills.
        presenter.loadBuyTypes();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onCloseClick(View view) {
        finish();
    }

    private static void onIgnoreClick(View view) {

    }

    @Override
    public void onLoadTypesError(int code) {
        binding.stateLayout.showError(new RelativeLayout.LayoutParams(-1, -2));
    }

    private void onRetryClick(View view) {
        // Retry puts the list back into the loading state and repeats the same request.
        binding.stateLayout.showLoading(new RelativeLayout.LayoutParams(-1, -2));
        presenter.loadBuyTypes();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BuyTypeResponse item = buyTypeAdapter.getItem(position);
        // The chosen row decides the path: item.e is compared case-insensitively, so "GooglePay"
        // also takes the Google branch. The other branch sends item.d and passes the whole row on,
        // so onBuyOtherSuccess can read its h field.
        if (item != null) {
            if ("googlepay".equalsIgnoreCase(item.e)) {
                //google支付
                presenter.buyWithGoogle(new BuyGoogleRequest(
                        vipDiamond.i,
                        item.e
                ));
            } else {
                //非google支付
                presenter.buyWithOther(new BuyOtherRequest(
                        vipDiamond.i,
                        item.d
                ), item);
            }
        }
    }

    /**
     * data.ge equal to 1 shows the diamond dialog with at and be; any other value shows the
     * membership dialog with at alone.
     */
    PurchaseCallback purchaseCallback = new PurchaseCallback() {
        @Override
        public void onPurchaseSuccess(UpdateBuyGoogleResponse data) {

            if (data.ge == 1) {
                //钻石
                BuyDiamondSucDialog buyDiamondSucDialog = new BuyDiamondSucDialog();
                buyDiamondSucDialog.setDiamondArguments(data.at, data.be);
                buyDiamondSucDialog.show(getSupportFragmentManager(), "buyDiamondSucDialog");
            } else {
                //会员
                BuyMembershipSucDialog buyMembershipSucDialog = new BuyMembershipSucDialog();
                buyMembershipSucDialog.setMonthArguments(data.at);
                buyMembershipSucDialog.show(getSupportFragmentManager(), "buyMembershipSucDialog");
            }

        }

        @Override
        public void onPurchaseFailed() {
            BuyFailedDialog buyFailedDialog = new BuyFailedDialog();
            buyFailedDialog.show(getSupportFragmentManager(), "buyFailedDialog");
        }
    };

    @Override
    public void onBuyTypesLoaded(List<BuyTypeResponse> types) {
        // The list goes to the adapter first; the state is then chosen by size, so an empty list
        // shows the empty view rather than blank content.
        buyTypeAdapter.setNewInstance(types);
        if (types.size() > 0) {
            binding.stateLayout.showContent();
        } else {
            binding.stateLayout.showEmpty(new RelativeLayout.LayoutParams(-1, -2));
        }
    }

    @Override
    public void onBuyOtherError(int code) {
        ToastUtils2.show(R.string.network_error_click_again);
    }

    @Override
    public void onBuyGoogleSuccess(BuyGoogleResponse data) {
        // od is turned into a string by concatenation; gd and that string start the Google
        // purchase, whose outcome comes back through purchaseCallback.
        paymentManager.launchPurchase(data.gd, data.od + "");
    }

    @Override
    public void onBuyOtherSuccess(BuyOtherResponse data, BuyTypeResponse typeData) {
        // Three outcomes: jk true goes to the Paytm SDK; otherwise h equal to 2 opens pl in Chrome
        // by explicit class name, and if that throws, for example when Chrome is not installed,
        // falls back to BuyWebActivity with pl and k; any other h goes straight to BuyWebActivity.
        if (data.jk) {
            startPaytm(data);
        } else {
            if (typeData.h == 2) {
                Uri uri = Uri.parse(data.pl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    intent.setClassName("com.android.chrome", "com.google.android.apps.chrome.IntentDispatcher");
                    startActivity(intent);
                } catch (Exception e) {
                    BuyWebActivity.start(this, data.pl, data.k);
                }
            } else {
                BuyWebActivity.start(this, data.pl, data.k);
            }
        }
        // Runs after every branch, so the screen closes as soon as the payment hand-off has
        // started.
        finish();
    }

    private void startPaytm(BuyOtherResponse data) {
        // Arguments go in the order the PaytmOrder constructor takes them, with od turned into a
        // string as in the Google path.
        PaytmOrder paytmOrder = new PaytmOrder(
                data.od + "",
                data.d,
                data.tn,
                data.at,
                data.cl
        );

        TransactionManager transactionManager = new TransactionManager(paytmOrder, new PaytmResultListener());
        // Starts the Paytm flow under payRequestCode; its outcome can arrive through
        // PaytmResultListener or through onActivityResult.
        transactionManager.startTransaction(this, payRequestCode);

    }

    @Override
    public void onBuyGoogleError(int code) {
        ToastUtils2.show(R.string.network_error_click_again);
    }

    public static void start(Context context, VipDiamondResponse vipDiamond) {
        Intent intent = new Intent(context, BuyTypeActivity.class);
        // Serialized with Gson so that initListener can rebuild the same object from the extra.
        intent.putExtra(vipDiamondKey, new Gson().toJson(vipDiamond));
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for payRequestCode with a non-empty "response" extra is parsed. Only
        // status "TXN_SUCCESS" posts VipEvent, which onVipEvent answers by finishing; any other
        // status is ignored.
        if (requestCode == payRequestCode && data != null && !TextUtils.isEmpty(data.getStringExtra("response"))) {
            PtmResponse ptmResponse = PtmResponse.getData(data.getStringExtra("response"));
            if (ptmResponse != null &&
                    TextUtils.equals(ptmResponse.s, "TXN_SUCCESS")) {
                EventBus.getDefault().post(new VipEvent());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Late purchase results then no longer reach purchaseCallback, which would show dialogs
        // through this activity's fragment manager.
        paymentManager.setPurchaseListener(null);
    }

    /**
     * Both events arrive on the main thread and close the screen, whichever flow reported the
     * successful purchase.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuySucEvent(BuySucEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipEvent(VipEvent event) {
        finish();
    }
}
