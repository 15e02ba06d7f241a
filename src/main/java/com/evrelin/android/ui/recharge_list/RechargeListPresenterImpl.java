/*
 * Runs a recharge list request and routes the outcome back to the view: the data of a successful
 * ApiResult goes to showRechargeList, a failure's type goes to showError, and onFinish hides
 * loading.
 */
package com.evrelin.android.ui.recharge_list;

import com.evrelin.android.bean.MatchingSuccessDataRequest;
import com.evrelin.android.bean.RechargeListResponse;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

import java.util.List;

public class RechargeListPresenterImpl extends RechargeListContract.RechargeListPresenter {

    /**
     * Sets no loading state itself and subscribes at once through subscribe; any loading indicator is
     * left to the caller.
     */
    @Override
    void requestList(MatchingSuccessDataRequest request) {
        model.fetchRechargeList(request)
                .subscribe(new MySubscriber<ApiResult<List<RechargeListResponse>>>(this) {

                    @Override
                    protected void onSuccess(ApiResult<List<RechargeListResponse>> result) {
                        // Each callback checks view for null, so a result that arrives while no
                        // view is attached is dropped.
                        if (view != null) {
                            view.showRechargeList(result.data);
                        }
                    }

                    @Override
                    protected void onFailure(ApiException2 ee) {
                        if (view != null) {
                            view.showError(ee.getType());
                        }
                    }

                    @Override
                    protected void onFinish() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }
                });
    }
}
