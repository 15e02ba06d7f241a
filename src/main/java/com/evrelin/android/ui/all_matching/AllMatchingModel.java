/*
 * Wraps ApiService.getMatchingSuccess and applies RxTransformers.schedulerTransformer through compose
 * before handing the stream to the presenter.
 */
package com.evrelin.android.ui.all_matching;

import com.evrelin.android.bean.MatchingSuccessDataBean;
import com.evrelin.android.bean.MatchingSuccessDataRequest;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import io.reactivex.Flowable;

import app.api.ApiService;

public class AllMatchingModel implements AllMatchingContract.Model {

    private final ApiService api;

    public AllMatchingModel() {
        // The service is created once for each model instance, in the constructor.
        this.api = RetrofitManager.getInstance().createService(ApiService.class);
    }

    @Override
    public Flowable<ApiResult<MatchingSuccessDataBean>> fetchMatches(MatchingSuccessDataRequest request) {
        return api.getMatchingSuccess(request)
                .compose(RxTransformers.schedulerTransformer());
    }
}
