/*
 * Sends a like or unlike for one post and returns the result stream to the presenter.
 */
package com.evrelin.android.ui.plaze_layer;

import com.evrelin.android.bean.PlazeLikeRequest;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import io.reactivex.Flowable;

import app.api.ApiService;

public class PlazeLayerModelImpl implements PlazeLayerContract.PlazeLayerModel {

    @Override
    public Flowable<ApiResult<Object>> requestLike(long timestamp, boolean flag) {
        // A new ApiService is created on each call. The request pairs the feed id with the wanted
        // flag, and the stream goes through compose with the shared scheduler transformer.
        ApiService apiService = RetrofitManager.getInstance().createService(ApiService.class);
        return apiService.likePlaze(new PlazeLikeRequest(timestamp, flag))
                .compose(RxTransformers.<ApiResult<Object>>schedulerTransformer());
    }
}
