/*
 * Gets the API service from the shared Retrofit manager and returns its nearby-users call, passed
 * through `z0` with the shared scheduler transformer.
 */
package com.evrelin.android.ui.neaby;

import com.evrelin.android.bean.NearbyRequest;
import com.evrelin.android.bean.UserBean;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import app.api.ApiService;

import io.reactivex.l_2;

import java.util.List;

@Deprecated
public class NearbyModelImpl implements NearbyContract.NearbyModel {
    @Override
    public l_2<ApiResult<List<UserBean>>> fetchUsers(NearbyRequest request) {
        return RetrofitManager.getInstance().createService(ApiService.class)
                .getNearbyUsers(request)
                .z0(RxTransformers.schedulerTransformer());
    }
}
