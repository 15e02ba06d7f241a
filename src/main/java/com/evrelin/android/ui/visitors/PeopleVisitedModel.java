/*
 * Supplies the visitor list to the presenter by calling getRecommendedUsers on an ApiService
 * created once per model, passed through compose with RxTransformers.schedulerTransformer().
 */
package com.evrelin.android.ui.visitors;

import com.evrelin.android.bean.UserBean;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import io.reactivex.Flowable;

import java.util.List;

import app.api.ApiService;

public class PeopleVisitedModel implements PeopleVisitedContract.Model {
    private final ApiService api =
            RetrofitManager.getInstance().createService(ApiService.class);

    @Override
    public Flowable<ApiResult<List<UserBean>>> fetchVisitors() {
        // Each call builds a new request; no result is kept here.
        return api.getRecommendedUsers().compose(RxTransformers.schedulerTransformer());
    }
}
