/*
 * Forwards four purchase-page loads from the model to the view: diamond stones, VIP diamonds,
 * banners and exit content. Each request method hands the model's result to subscribe together with a
 * MySubscriber built on this presenter. The subscriber's callbacks pass the response data, or the
 * error type, to a matching view method. The view is checked for null in every callback, so a
 * result that arrives while no view is set is dropped. Each request sends its failure to its own
 * view callback, and onFinish does nothing in all four.
 */
package com.evrelin.android.ui.buy;

import com.evrelin.android.bean.DiamondStoneResponse;
import com.evrelin.android.bean.ExitBuyContentRequest;
import com.evrelin.android.bean.ExitBuyContentResponse;
import com.evrelin.android.bean.NewsUnVipBannerBean;
import com.evrelin.android.bean.NewsUnVipBannerRequest;
import com.evrelin.android.bean.VipDiamondRequest;
import com.evrelin.android.bean.VipDiamondResponseV2;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

import java.util.List;

public class BuyPresenter extends BuyContract.BuyPresenter {

    @Override
    void requestDiamondStones() {
        // A failure of this request is reported through onPageLoaded with the error type, not
        // through a separate error callback.
        model.fetchDiamondStones().subscribe(new MySubscriber<ApiResult<DiamondStoneResponse>>(this) {

            @Override
            protected void onSuccess(ApiResult<DiamondStoneResponse> apiResult) {
                if (view != null) {
                    view.onDiamondStoneLoaded(apiResult.data);
                }
            }

            @Override
            protected void onFailure(ApiException2 e) {
                if (view != null) {
                    view.onPageLoaded(e.getType());
                }
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    void requestVipDiamonds(VipDiamondRequest request) {
        model.fetchVipDiamonds(request).subscribe(new MySubscriber<ApiResult<VipDiamondResponseV2>>(this) {
            @Override
            protected void onSuccess(ApiResult<VipDiamondResponseV2> baseBean) {
                if (view != null) {
                    view.onVipDiamondLoaded(baseBean.data);
                }
            }

            @Override
            protected void onFailure(ApiException2 e) {
                if (view != null) {
                    // Failures of the VIP diamond request go to onLoadFailed rather than the
                    // onPageLoaded path used for diamond stones.
                    view.onLoadFailed(e.getType());
                }
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    /**
     * Only location 1 queries fetchBanners, with a NewsUnVipBannerRequest of 1. Any other value,
     * for example 0 or 2, falls back to fetchDefaultBanners. Both sources feed the same
     * subscriber, so the view cannot tell which one answered.
     */
    @Override
    void requestBanners(int location) {
        (location == 1 ? model.fetchBanners(new NewsUnVipBannerRequest(1)) : model.fetchDefaultBanners())
                .subscribe(new MySubscriber<ApiResult<List<NewsUnVipBannerBean>>>(this) {
            @Override
            protected void onSuccess(ApiResult<List<NewsUnVipBannerBean>> baseBean) {
                if (view != null) {
                    view.onBannersLoaded(baseBean.data);
                }
            }

            @Override
            protected void onFailure(ApiException2 e) {
                if (view != null) {
                    // A banner load failure is reported as onBannerHidden with the error type.
                    view.onBannerHidden(e.getType());
                }
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    void requestExitContent(ExitBuyContentRequest request) {
        model.fetchExitContent(request).subscribe(new MySubscriber<ApiResult<ExitBuyContentResponse>>(this) {
            @Override
            protected void onSuccess(ApiResult<ExitBuyContentResponse> booleanApiBaseBean) {
                if (view != null) {
                    view.onExitContentLoaded(booleanApiBaseBean.data);
                }
            }

            @Override
            protected void onFailure(ApiException2 e) {
                if (view != null) {
                    // Exit content errors are reported as a page error through onPageError.
                    view.onPageError(e.getType());
                }
            }

            @Override
            protected void onFinish() {

            }
        });

    }
}
