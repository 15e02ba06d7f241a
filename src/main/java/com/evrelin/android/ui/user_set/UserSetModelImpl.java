/*
 * Turns each binding operation into a server call on an ApiService that RetrofitManager creates
 * anew for every call. Each stream is given RxTransformers.schedulerTransformer() through compose
 * before it is returned. The presenter consumes the returned streams and supplies the subscribers.
 */
package com.evrelin.android.ui.user_set;

import com.evrelin.android.bean.BFbRequest;
import com.evrelin.android.bean.BGRequest;
import com.evrelin.android.bean.BindInfoResponse;
import com.evrelin.android.bean.UBRequest;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import io.reactivex.Flowable;

import java.util.List;

import app.api.ApiService;

public class UserSetModelImpl implements UserSetContract.UserSetModel {

    @Override
    public Flowable<ApiResult<Void>> unlink(UBRequest ubRequest) {
        // The UBRequest is sent as received; the presenter keeps its own reference so it can
        // report which provider was unlinked.
        return RetrofitManager.getInstance().createService(ApiService.class).submitUbRequest(ubRequest).compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<Void>> linkFacebook(BFbRequest bfRequest) {
        return RetrofitManager.getInstance().createService(ApiService.class).submitBfRequest(bfRequest).compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<List<BindInfoResponse>>> fetchBindInfo() {
        return RetrofitManager.getInstance().createService(ApiService.class).getBindInfo().compose(RxTransformers.schedulerTransformer());

    }

    @Override
    public Flowable<ApiResult<Void>> linkGoogle(BGRequest bgRequest) {
        return RetrofitManager.getInstance().createService(ApiService.class).submitBg(bgRequest).compose(RxTransformers.schedulerTransformer());
    }
}
