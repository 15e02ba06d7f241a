/*
 * Fetches nearby users by calling getNearbyUsers on an ApiService from the RetrofitManager
 * singleton and passing RxTransformers.schedulerTransformer() to compose, the same shape
 * HomeRemoteModel uses; no state is held between calls.
 */
package com.evrelin.android.ui.home;

import com.evrelin.android.bean.NearbyRequest;
import com.evrelin.android.bean.UserBean;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import app.api.ApiService;

import io.reactivex.Flowable;

import java.util.List;

public class NearbyRemoteModel implements NearbyContract.NearbyModel {

    @Override
    public Flowable<ApiResult<List<UserBean>>> fetchNearby(NearbyRequest request) {
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .getNearbyUsers(request)
                .compose(RxTransformers.schedulerTransformer());
    }
}
