/*
 * Builds each plaza request from an ApiService created through RetrofitManager, packing arguments
 * into request beans where needed. Each returned Flowable is first passed through compose with
 * RxTransformers.schedulerTransformer(). Nothing is subscribed here; the presenter subscribes to
 * each returned stream.
 */
package com.evrelin.android.ui.plaza;

import com.evrelin.android.bean.HelloRequest;
import com.evrelin.android.bean.PlazeCategoryListEntity;
import com.evrelin.android.bean.PlazeLikeRequest;
import com.evrelin.android.bean.PlazeListEntity;
import com.evrelin.android.bean.PlazeListRequest;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import app.api.ApiService;

import io.reactivex.Flowable;

public class PlazaModelImpl implements PlazaContract.PlazaModel {

    @Override
    public Flowable<ApiResult<PlazeCategoryListEntity>> fetchCategories() {
        // A service instance is fetched from RetrofitManager on every call rather than kept in a
        // field.
        return RetrofitManager.getInstance().
                createService(ApiService.class).
                getPlazeCategories().
                compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<PlazeListEntity>> fetchFeeds(PlazeListRequest req) {
        return RetrofitManager.getInstance().
                createService(ApiService.class).
                getPlazeList(req).
                compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<Object>> requestLike(long feedId, boolean like) {
        // The feed id and the desired like state are packed into one PlazeLikeRequest body.
        return RetrofitManager.getInstance().
                createService(ApiService.class).
                likePlaze(new PlazeLikeRequest(feedId, like)).
                compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<Object>> requestBlock(String uid) {
        return RetrofitManager.getInstance().
                createService(ApiService.class).
                replyHello(new HelloRequest(uid)).
                compose(RxTransformers.schedulerTransformer());
    }
}
