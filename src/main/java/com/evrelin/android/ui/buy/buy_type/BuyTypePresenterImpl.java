/*
 * Runs the three network calls of the payment-method screen and forwards each outcome to the view.
 * Each request subscribes with a MySubscriber bound to this presenter: onSuccess passes
 * result.data, onFailure passes the exception type, and callbacks skip the view when it is null.
 * The purchase calls show a loading indicator before the request and hide it in onFinish; the list
 * load does not, because the activity shows its own loading state.
 */
package com.evrelin.android.ui.buy.buy_type;

import com.evrelin.android.bean.BuyGoogleRequest;
import com.evrelin.android.bean.BuyGoogleResponse;
import com.evrelin.android.bean.BuyOtherRequest;
import com.evrelin.android.bean.BuyOtherResponse;
import com.evrelin.android.bean.BuyTypeResponse;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

import java.util.List;

public class BuyTypePresenterImpl extends BuyTypeContract.BuyTypePresenter {
    @Override
    void loadBuyTypes() {
        model.fetchBuyTypes().subscribe(new MySubscriber<ApiResult<List<BuyTypeResponse>>>(this) {

            @Override
            protected void onFinish() {}

            @Override
            protected void onFailure(ApiException2 exception) {
                if (view != null) {
                    view.onLoadTypesError(exception.getType());
                }
            }

            @Override
            protected void onSuccess(ApiResult<List<BuyTypeResponse>> result) {
                if (view != null) {
                    // result.data is passed as is; the activity calls size() on it.
                    view.onBuyTypesLoaded(result.data);
                }
            }

        });

    }

    @Override
    void buyWithGoogle(BuyGoogleRequest request) {
        // Called without a null check, so buyWithGoogle must run while the view is attached, as it
        // does from a row tap.
        view.showLoading();
        model.requestBuyGoogle(request)
                .subscribe(new MySubscriber<ApiResult<BuyGoogleResponse>>(this) {

                    @Override
                    protected void onFinish() {
                        // Hides the indicator opened before the request.
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    protected void onFailure(ApiException2 exception) {
                        if (view != null) {
                            view.onBuyGoogleError(exception.getType());
                        }
                    }

                    @Override
                    protected void onSuccess(ApiResult<BuyGoogleResponse> result) {
                        if (view != null) {
                            view.onBuyGoogleSuccess(result.data);
                        }
                    }

                });

    }

    @Override
    void buyWithOther(BuyOtherRequest request, BuyTypeResponse vipResponse) {
        // Same pattern as buyWithGoogle; vipResponse is captured by the subscriber and handed back
        // with the response.
        view.showLoading();
        model.requestBuyOther(request)
                .subscribe(new MySubscriber<ApiResult<BuyOtherResponse>>(this) {

                    @Override
                    protected void onFinish() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    protected void onFailure(ApiException2 exception) {
                        if (view != null) {
                            view.onBuyOtherError(exception.getType());
                        }
                    }

                    @Override
                    protected void onSuccess(ApiResult<BuyOtherResponse> result) {
                        if (view != null) {
                            view.onBuyOtherSuccess(result.data, vipResponse);
                        }
                    }

                });

    }

}
