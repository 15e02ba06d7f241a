/*
 * Drives an in-app purchase for one activity using the shared GoogleBillingClient. The constructor
 * installs purchase and query listeners; queryProducts then loads product details, launchPurchase
 * starts the Play flow for a loaded product, and each updated purchase is posted to the server,
 * which must confirm it before the purchase is consumed and the caller's PurchaseCallback hears of
 * success. Because the billing client is shared and resets listeners on each fetch, the most
 * recently created manager is the one that receives events.
 */
package com.evrelin.android.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.evrelin.android.R;
import com.evrelin.android.bean.UpdateBuyGoogleRequest;
import com.evrelin.android.bean.UpdateBuyGoogleResponse;
import com.braletro.slide.baselib.BaseApp;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.MySubscriber;
import com.braletro.slide.baselib.rxjava2.RxTransformers;
import com.braletro.slide.baselib.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import billing.PurchaseCallback;
import billing.PurchaseListener;
import billing.QueryListener;

import app.api.ApiService;

public class PurchaseManager {
    private final Activity activity;

    private GoogleBillingClient billingHelper;

    /**
     * Null until an inapp query result arrives; until then launchPurchase only shows the failure
     * toast.
     */
    private List<com.android.billingclient.api.ProductDetails> productDetails;

    private PurchaseCallback purchaseListener;

    public PurchaseManager(Activity activity) {
        this.activity = activity;
        initBilling();
    }

    /**
     * Fetching the instance clears earlier listeners, so the ones set here replace any from
     * another PurchaseManager.
     */
    public void initBilling() {
        // 初始化 BillingManager
        billingHelper = GoogleBillingClient.getInstance();
        billingHelper.setErrorCallback(new PurchaseListener() {

            @Override
            public void onPurchasesUpdated(List<Purchase> purchases) {
                // Purchases with no product ids are skipped; for the rest only the first product
                // id is sent as gd, with the purchase token as pn.
                for (final Purchase purchase : purchases) {
                    List<String> skus = purchase.getProducts();
                    if (skus.size() > 0) {
                        UpdateBuyGoogleRequest request = new UpdateBuyGoogleRequest();
                        request.pn = purchase.getPurchaseToken();
                        request.gd = skus.get(0);
                        // d is filled only when Play returns the account id passed to
                        // launchPurchase; otherwise it is left unset.
                        if (purchase.getAccountIdentifiers() != null && !TextUtils.isEmpty(purchase.getAccountIdentifiers().getObfuscatedAccountId())) {
                            request.d = purchase.getAccountIdentifiers().getObfuscatedAccountId();
                        }
                        sendPurchaseToServer(purchase, request);
                    }
                }
            }

            @Override
            public void onError() {
                ToastUtils2.show(R.string.Google_pay_failed);
                if (purchaseListener != null) {
                    // The toast is shown on the calling thread while the callback is posted to the
                    // main thread; both onError and onFailed end in onPurchaseFailed.
                    new Handler(Looper.getMainLooper()).post(this::notifyFailure);
                }
            }

            @Override
            public void onFailed(int responseCode) {
                ToastUtils2.show(R.string.Google_pay_failed);
                if (purchaseListener != null) {
                    new Handler(Looper.getMainLooper()).post(this::notifyFailed);
                }
            }

            private void notifyFailure() {
                purchaseListener.onPurchaseFailed();
            }

            private void notifyFailed() {
                purchaseListener.onPurchaseFailed();
            }
        });
        billingHelper.setQueryListener(new QueryListener() {
            @Override
            public void onQueryResult(String skuType, List<com.android.billingclient.api.ProductDetails> details) {
                // Only inapp results are kept; any other type is ignored, and a later inapp result
                // replaces the list.
                if ("inapp".equals(skuType)) {
                    PurchaseManager.this.productDetails = details;
                }
            }

            @Override
            public void onQueryEmpty() {
            }

            @Override
            public void onFailed(int responseCode) {
            }
        });
    }

    public void queryProducts(ArrayList<String> iapProductIds) {
        billingHelper.setProductIds(iapProductIds);
        billingHelper.init(activity);
    }

    public void launchPurchase(String productId, String accountId) {
        if (!BillingManager.isGooglePlayServicesAvailable(activity)) {
            ToastUtils2.show(R.string.Google_pay_unavailable);
            return;
        }

        if (productDetails != null) {
            com.android.billingclient.api.ProductDetails needPro = null;
            // Linear search; the first detail whose id matches is launched, and no match shows the
            // failure toast.
            for (int i = 0; i < productDetails.size(); i++) {
                com.android.billingclient.api.ProductDetails pro = productDetails.get(i);
                if (productId.equals(pro.getProductId())) {
                    needPro = pro;
                    break;
                }
            }
            if (needPro != null) {
                billingHelper.launchBillingFlow(activity, needPro, accountId);
            } else {
                ToastUtils2.show(R.string.Google_pay_failed);
            }
        } else {
            ToastUtils2.show(R.string.Google_pay_failed);
        }

    }

    // 在购买成功后发送购买数据到后台
    public void sendPurchaseToServer(Purchase purchase, UpdateBuyGoogleRequest request) {

        ApiService service = RetrofitManager.getInstance().createService(ApiService.class);

        service.updateBuyGoogle(request)
                .compose(RxTransformers.schedulerTransformer())
                .subscribe(new MySubscriber<ApiResult<UpdateBuyGoogleResponse>>() {
                    @Override
                    protected void onSuccess(ApiResult<UpdateBuyGoogleResponse> result) {
                        // Only t == 1 consumes the purchase and reports success; any other reply,
                        // or a null body, does nothing, leaving the purchase unconsumed and the
                        // callback silent.
                        if (result != null && result.data != null && result.data.t == 1) {
                            billingHelper.acknowledgePurchase(purchase);
                            ToastUtils2.show(R.string.Google_pay_success);
                            if (purchaseListener != null) {
                                purchaseListener.onPurchaseSuccess(result.data);
                            }
                        }
                    }

                    // Errors show the failure text followed by a colon and the error type; the
                    // PurchaseCallback is not notified.
                    @Override
                    protected void onFailure(ApiException2 e) {
                        // 显示错误信息
                        ToastUtils2.show(BaseApp.getInstance().getApplicationContext().getString(R.string.Google_pay_failed) + ":" + e.getType());
                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }

    /**
     * Read when each event arrives, so it may be set after construction but must be in place
     * before a purchase completes to be heard.
     */
    public void setPurchaseListener(PurchaseCallback listener) {
        this.purchaseListener = listener;
    }

}
