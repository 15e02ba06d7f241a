/*
 * Implements the purchase model by turning each BuyModel call into a Retrofit call on ApiService.
 * Each call asks RetrofitManager's createService for the service and passes the resulting Flowable
 * through RxTransformers' scheduler transformer before returning it to the presenter. Request
 * bodies are handed to ApiService as given, and the class holds no fields.
 */
package com.evrelin.android.ui.buy;

import com.evrelin.android.bean.DiamondStoneResponse;
import com.evrelin.android.bean.ExitBuyContentRequest;
import com.evrelin.android.bean.ExitBuyContentResponse;
import com.evrelin.android.bean.NewsUnVipBannerBean;
import com.evrelin.android.bean.NewsUnVipBannerRequest;
import com.evrelin.android.bean.VipDiamondRequest;
import com.evrelin.android.bean.VipDiamondResponseV2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import app.api.ApiService;

import io.reactivex.Flowable;

import java.util.List;

public class BuyModelImpl implements BuyContract.BuyModel {

    @Override
    public Flowable<ApiResult<VipDiamondResponseV2>> fetchVipDiamonds(VipDiamondRequest body) {
        // Maps to getVipDiamondV2, whose reply type VipDiamondResponseV2 is what both activities
        // read in onVipDiamondLoaded.
        return RetrofitManager.getInstance().createService(ApiService.class).getVipDiamondV2(body)
                .compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<DiamondStoneResponse>> fetchDiamondStones() {
        return RetrofitManager.getInstance().createService(ApiService.class).getDiamondStone()
                .compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<List<NewsUnVipBannerBean>>> fetchBanners(NewsUnVipBannerRequest body) {
        return RetrofitManager.getInstance().createService(ApiService.class).queryUnVipBanners(body)
                .compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<ExitBuyContentResponse>> fetchExitContent(ExitBuyContentRequest body) {
        return RetrofitManager.getInstance().createService(ApiService.class).exitBuyContent(body)
                .compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<List<NewsUnVipBannerBean>>> fetchDefaultBanners() {
        // Same banner list type as fetchBanners, but from getUnVipBanners with no request body.
        return RetrofitManager.getInstance().createService(ApiService.class).getUnVipBanners()
                .compose(RxTransformers.schedulerTransformer());
    }
}
