/*
 * Wraps three backend calls for the call screen: looking users up by IM id, loading quick texts,
 * and checking whether a call is allowed. Each one builds the request on ApiService, passes the
 * stream through compose with RxTransformers.schedulerTransformer, and returns it without subscribing,
 * so nothing is sent until CallPresenter subscribes. The service is created once for each model
 * instance.
 */
package com.evrelin.android.ui.call;

import com.evrelin.android.bean.CallAllowBean;
import com.evrelin.android.bean.CallAllowRequest;
import com.evrelin.android.bean.QuickTextBean;
import com.evrelin.android.bean.QuickTextRequest;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.bean.UserInfoByIMIdRequest;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import app.api.ApiService;

import io.reactivex.Flowable;

import java.util.List;

public class CallModel implements CallVContract.CallModel {
    private ApiService api = RetrofitManager.getInstance().createService(ApiService.class);

    @Override
    public Flowable<ApiResult<List<UserBean>>> searchUsers(String imId) {
        return api.getUsersByImId(new UserInfoByIMIdRequest(imId)).compose(RxTransformers.<ApiResult<List<UserBean>>>schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<QuickTextBean>> fetchQuickTexts(QuickTextRequest request) {
        return api.getQuickText(request).compose(RxTransformers.<ApiResult<QuickTextBean>>schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<CallAllowBean>> allowCall(CallAllowRequest callAllowRequest) {
        return api.checkCallAllow(callAllowRequest).compose(RxTransformers.<ApiResult<CallAllowBean>>schedulerTransformer());
    }

}
