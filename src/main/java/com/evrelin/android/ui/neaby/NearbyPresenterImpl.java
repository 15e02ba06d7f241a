/*
 * Runs one nearby-users request. It starts the view's loading state, subscribes to the model, and
 * forwards the list or the failure to the view.
 */
package com.evrelin.android.ui.neaby;

import com.evrelin.android.bean.NearbyRequest;
import com.evrelin.android.bean.UserBean;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

import java.util.List;

@Deprecated
public class NearbyPresenterImpl extends NearbyContract.NearbyPresenter {

    @Override
    void loadUsers(NearbyRequest nearbyRequest) {
        // Called before subscribing, so the view's loading state starts even if the response
        // arrives at once.
        view.showLoading();
        model.fetchUsers(nearbyRequest).subscribe(new MySubscriber<ApiResult<List<UserBean>>>(this) {
            @Override
            protected void onFailure(ApiException2 e) {
                // The view may be detached by the time the response arrives; every callback checks
                // for this before touching it.
                if (view != null) {
                    view.onRequestFailed();
                    view.onError(e.getMessage());
                }
            }

            @Override
            protected void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            protected void onSuccess(ApiResult<List<UserBean>> listApiResult) {
                if (view != null) {
                    // The data may be null; `showUserMarkers` in the fragment then keeps whatever
                    // markers are already shown.
                    view.onUsersLoaded(listApiResult.data);
                }
            }
        });

    }
}
