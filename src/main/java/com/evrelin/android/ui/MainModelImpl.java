/*
 * Implements the main screen model. Each call creates an ApiService from the RetrofitManager
 * singleton, invokes one endpoint and passes the result through compose with
 * RxTransformers.schedulerTransformer(); the presenter subscribes to the returned Flowable.
 */
package com.evrelin.android.ui;

import com.evrelin.android.bean.CountriesRequest;
import com.evrelin.android.bean.CountriesResponse;
import com.evrelin.android.bean.ExitDataResponse;
import com.evrelin.android.bean.OnceDataResponse;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import java.util.List;

import app.api.ApiService;
import io.reactivex.Flowable;

public class MainModelImpl implements MainContract.MainModel {
    @Override
    public Flowable<ApiResult<List<CountriesResponse>>> getCountries(CountriesRequest request) {
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .getCountries(request)
                .compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<ExitDataResponse>> getExitData() {
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .getExitData()
                .compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<OnceDataResponse>> getOnceData() {
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .getOnceData()
                .compose(RxTransformers.schedulerTransformer());
    }
}
