/*
 * Loads nearby users and reports them to NearbyView, with the view's loading indicator wrapped
 * around the request.
 */
package com.evrelin.android.ui.home;

import com.evrelin.android.bean.NearbyRequest;
import com.evrelin.android.bean.UserBean;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

import java.util.List;

public class NearbyPresenter extends NearbyContract.NearbyPresenterBase {

    @Override
    public void loadNearby(NearbyRequest request) {
        // showLoading runs before the request, and hideLoading sits in onFinish rather than in
        // either outcome callback.
        view.showLoading();
        model.fetchNearby(request)
                .subscribe(new MySubscriber<ApiResult<List<UserBean>>>(this) {
                    @Override
                    protected void onSuccess(ApiResult<List<UserBean>> t) {
                        if (view != null) view.showNearby(t.data);
                    }

                    @Override
                    protected void onFailure(ApiException2 e) {
                        if (view != null) {
                            // A failure reaches the view twice: once as the ApiException2 type
                            // code and once as its message.
                            view.showNearbyError(e.getType());
                            view.onError(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFinish() {
                        if (view != null) view.hideLoading();
                    }
                });
    }

}
