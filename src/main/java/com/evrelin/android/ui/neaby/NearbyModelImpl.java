/*
 * Gets the API service from the shared Retrofit manager and returns its nearby-users call, passed
 * through `compose` with the shared scheduler transformer.
 */
package com.evrelin.android.ui.neaby;

import com.evrelin.android.bean.NearbyRequest;
import com.evrelin.android.bean.UserBean;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import app.api.ApiService;

import io.reactivex.Flowable;

import java.util.List;

@Deprecated
public class NearbyModelImpl implements NearbyContract.NearbyModel {
    @Override
    public Flowable<ApiResult<List<UserBean>>> fetchUsers(NearbyRequest request) {
        return RetrofitManager.getInstance().createService(ApiService.class)
                .getNearbyUsers(request)
                .compose(RxTransformers.schedulerTransformer());
    }
}
