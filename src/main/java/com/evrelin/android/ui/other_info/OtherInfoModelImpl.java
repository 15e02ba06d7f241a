/*
 * Implements the profile model. Each call creates an ApiService from the RetrofitManager
 * singleton, invokes one endpoint and passes the result through compose with
 * RxTransformers.schedulerTransformer(). Nothing is subscribed here; the presenter subscribes to
 * the returned Flowable.
 */
package com.evrelin.android.ui.other_info;

import com.evrelin.android.bean.FollowRequest;
import com.evrelin.android.bean.HelloRequest;
import com.evrelin.android.bean.HelloResponse;
import com.evrelin.android.bean.OtherInfoRequest;
import com.evrelin.android.bean.OtherInfoResponse;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import app.api.ApiService;
import io.reactivex.Flowable;

public class OtherInfoModelImpl implements OtherInfoContract.OtherInfoModel {
    @Override
    public Flowable<ApiResult<OtherInfoResponse>> getOtherInfo(OtherInfoRequest request) {
        // A new service is created on every call; this class caches no instance.
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .getOtherInfo(request)
                .compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<Void>> follow(FollowRequest request) {
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .followUser(request)
                .compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<Void>> unfollow(FollowRequest request) {
        // unfollow reuses FollowRequest and differs from follow only in calling unfollowUser.
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .unfollowUser(request)
                .compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<HelloResponse>> sayHello(HelloRequest request) {
        // Along with getOtherInfo, this is the only call whose ApiResult carries data that the
        // presenter forwards.
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .sendHello(request)
                .compose(RxTransformers.schedulerTransformer());
    }
}
