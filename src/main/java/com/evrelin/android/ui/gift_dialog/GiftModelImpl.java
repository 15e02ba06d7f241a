/*
 * Implements GiftModel on top of the shared ApiService. The service is created once, in the
 * constructor, from the RetrofitManager singleton. Each method wraps one ApiService call with
 * RxTransformers.schedulerTransformer() and returns the resulting stream for the presenter to
 * subscribe to.
 */
package com.evrelin.android.ui.gift_dialog;

import com.evrelin.android.bean.DiamondCountBean;
import com.evrelin.android.bean.GiftBean;
import com.evrelin.android.bean.GiftLaunchBean;
import com.evrelin.android.bean.GiftLaunchRequest;
import com.evrelin.android.bean.GiftRequest;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import io.reactivex.Flowable;

import java.util.List;

import app.api.ApiService;

public class GiftModelImpl implements GiftContract.GiftModel {
    private ApiService api;

    public GiftModelImpl() {
        // Every model instance gets its service here, so the methods below assume api is set.
        api = RetrofitManager.getInstance().createService(ApiService.class);
    }

    @Override
    public Flowable<ApiResult<GiftLaunchBean>> sendGift(GiftLaunchRequest request) {
        return api.launchGift(request)
                .compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<List<GiftBean>>> getGifts(GiftRequest request) {
        return api.getGiftList(request)
                .compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<DiamondCountBean>> getDiamondCount() {
        return api.getDiamondCount()
                .compose(RxTransformers.schedulerTransformer());
    }
}
