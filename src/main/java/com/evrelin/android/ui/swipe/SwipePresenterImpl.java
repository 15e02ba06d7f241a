/*
 * Runs each load through the model and subscribes a MySubscriber bound to this presenter. Failures
 * go to the view as the exception's type code, and successes pass t.data along. If no model is
 * attached, a call does nothing and no view callback ever fires.
 */
package com.evrelin.android.ui.swipe;

import com.evrelin.android.bean.GetSwipeDataRequest;
import com.evrelin.android.bean.GetSwipeDataResponse;
import com.evrelin.android.bean.SwipeCardRequest;
import com.evrelin.android.bean.SwipeCardResponse;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

import java.util.List;

public class SwipePresenterImpl  extends SwipeContract.SwipePresenter{
    @Override
    void loadSwipeCard(SwipeCardRequest request, boolean reset, GetSwipeDataResponse result) {
        if (model != null) {
            model.getSwipeCard(request)
                    .subscribe(new MySubscriber<ApiResult<SwipeCardResponse>>(this) {
                        @Override
                        protected void onFinish() {

                        }

                        @Override
                        protected void onFailure(ApiException2 e) {
                            // The view is checked when the response arrives rather than when the
                            // request is made, so a view that has gone away in between gets no
                            // callback.
                            if (view != null) {
                                view.showCardError(e.getType(), reset);
                            }
                        }

                        @Override
                        protected void onSuccess(ApiResult<SwipeCardResponse> t) {
                            if (view != null) {
                                // t.data is passed on as-is, without a null check, so the view
                                // must handle a null card.
                                view.showSwipeCard(t.data, reset, result);
                            }
                        }
                    });
        }
    }

    @Override
    void loadSwipeData(GetSwipeDataRequest request, boolean reset) {
        if (model != null) {
            model.getSwipeData(request)
                    .subscribe(new MySubscriber<ApiResult<List<GetSwipeDataResponse>>>(this) {
                        @Override
                        protected void onFinish() {

                        }

                        @Override
                        protected void onFailure(ApiException2 e) {
                            if (view != null) {
                                // Data-load failures carry no reset flag, unlike card failures, so
                                // showError cannot tell a reset load from a follow-up load.
                                view.showError(e.getType());
                            }
                        }

                        @Override
                        protected void onSuccess(ApiResult<List<GetSwipeDataResponse>> t) {
                            if (view != null) {
                                view.showSwipeData(t.data, reset);
                            }
                        }
                    });
        }
    }
}
