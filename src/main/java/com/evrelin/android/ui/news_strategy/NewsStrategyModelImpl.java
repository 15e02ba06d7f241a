/*
 * Wraps the given IM ids in a UserInfoByIMIdRequest and calls getUsersByImId on a Retrofit-built
 * ApiService, applying the shared scheduler transformer before returning the observable.
 */
package com.evrelin.android.ui.news_strategy;

import app.api.ApiService;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.bean.UserInfoByIMIdRequest;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import java.util.List;

import io.reactivex.Flowable;

public class NewsStrategyModelImpl implements NewsStrategyContract.NewsStrategyModel {

    private ApiService api;

    {
        // The instance initializer builds the service once per model, before any fetchUsers call
        // can use it.
        api = RetrofitManager.getInstance().createService(ApiService.class);
    }

    @Override
    public Flowable<ApiResult<List<UserBean>>> fetchUsers(List<String> imIds) {
        return api.getUsersByImId(new UserInfoByIMIdRequest(imIds))
                .compose(RxTransformers.schedulerTransformer());
    }
}
