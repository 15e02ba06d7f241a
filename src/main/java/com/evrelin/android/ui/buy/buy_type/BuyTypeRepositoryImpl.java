/*
 * Builds the ApiService through the RetrofitManager singleton on every call and applies the shared
 * scheduler transformer, returning Observables that the presenter subscribes to.
 */
package com.evrelin.android.ui.buy.buy_type;

import com.evrelin.android.bean.BuyGoogleRequest;
import com.evrelin.android.bean.BuyGoogleResponse;
import com.evrelin.android.bean.BuyOtherRequest;
import com.evrelin.android.bean.BuyOtherResponse;
import com.evrelin.android.bean.BuyTypeResponse;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import io.reactivex.Flowable;

import java.util.List;

import app.api.ApiService;

public class BuyTypeRepositoryImpl implements BuyTypeContract.BuyTypeRepository {

    @Override
    public Flowable<ApiResult<List<BuyTypeResponse>>> fetchBuyTypes() {
        // createService is called for each request; this class keeps no service reference between
        // calls.
        return RetrofitManager.getInstance().createService(ApiService.class)
                .getBuyTypes()
                .compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<BuyGoogleResponse>> requestBuyGoogle(BuyGoogleRequest request) {
        return RetrofitManager.getInstance().createService(ApiService.class)
                .buyGoogle(request)
                .compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<BuyOtherResponse>> requestBuyOther(BuyOtherRequest request) {
        return RetrofitManager.getInstance().createService(ApiService.class)
                .buyOther(request)
                .compose(RxTransformers.schedulerTransformer());
    }

}
