/*
 * Implements the private-image model as thin pass-throughs. Each method forwards its request to
 * the matching ApiService call and applies RxTransformers.schedulerTransformer() through compose, with
 * no caching or mapping in between.
 */
package com.evrelin.android.ui.news_detail;

import com.evrelin.android.bean.BuyPrivateImageBean;
import com.evrelin.android.bean.BuyPrivateImageRequest;
import com.evrelin.android.bean.ConsumePrivateMessageRequest;
import com.evrelin.android.bean.GiftLaunchBean;
import com.evrelin.android.bean.GiftLaunchRequest;
import com.evrelin.android.bean.PrivateImageBean;
import com.evrelin.android.bean.PrivateImageRequest;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import io.reactivex.Flowable;

import app.api.ApiService;

public class PrivateImageRepository implements PrivateImageContract.PrivateImageModel {
    private ApiService api;

    public PrivateImageRepository() {
        // The service is created once per repository from the RetrofitManager instance and reused
        // by all four methods.
        api = RetrofitManager.getInstance().createService(ApiService.class);
    }

    @Override
    public Flowable<ApiResult<BuyPrivateImageBean>> requestBuyPrivateImage(BuyPrivateImageRequest request) {
        // All four methods apply the same transformer, so callers receive the same wrapped form
        // from every endpoint; a new endpoint should follow the same pattern.
        return api.buyPrivateImage(request)
                .compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<GiftLaunchBean>> requestGiftLaunch(GiftLaunchRequest request) {
        return api.launchGift(request)
                .compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<PrivateImageBean>> requestPrivateImage(PrivateImageRequest request) {
        return api.getPrivateImage(request)
                .compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<Void>> requestConsumePrivateMessage(ConsumePrivateMessageRequest request) {
        return api.consumePrivateMessage(request)
                .compose(RxTransformers.schedulerTransformer());
    }
}
