/*
 * Runs the main screen requests: each one subscribes to the model's Flowable with a MySubscriber
 * tied to this presenter and hands response.data to the matching view callback, or the error type
 * to the failure callback. The one-time dialog has no failure callback; a failed request simply
 * shows nothing.
 */
package com.evrelin.android.ui;

import com.evrelin.android.bean.CountriesRequest;
import com.evrelin.android.bean.CountriesResponse;
import com.evrelin.android.bean.ExitDataResponse;
import com.evrelin.android.bean.OnceDataResponse;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

import java.util.List;

/**
 * model and view come from Presenter, and the load methods are package-private, so only code in
 * this package can start them.
 */
public class MainPresenterImpl extends MainContract.MainPresenter {
    @Override
    void loadCountries(CountriesRequest request) {
        // The Flowable already carries the scheduler transformer from the model, so no threading
        // is set up here.
        model.getCountries(request)
                .subscribe(new MySubscriber<ApiResult<List<CountriesResponse>>>(this) {
                    @Override
                    protected void onSuccess(ApiResult<List<CountriesResponse>> response) {
                        // A null view drops the result, and nothing is stored to deliver later.
                        if (view != null) {
                            view.onCountriesLoaded(response.data);
                        }
                    }

                    @Override
                    protected void onFailure(ApiException2 ex) {
                        // The failure path checks view for null too, since the error may arrive
                        // when no view is set.
                        if (view != null) {
                            // Only the error type reaches the view, not the exception's message.
                            view.onCountriesError(ex.getType());
                        }
                    }

                    // Left empty because this presenter keeps no loading state to clear.
                    @Override
                    protected void onFinish() {

                    }
                });
    }

    @Override
    void loadExitData() {
        // Each call starts a fresh request, so two calls in a row give two subscriptions and two
        // view callbacks.
        model.getExitData()
                .subscribe(new MySubscriber<ApiResult<ExitDataResponse>>(this) {
                    @Override
                    protected void onSuccess(ApiResult<ExitDataResponse> response) {
                        if (view != null) {
                            view.onExitDataLoaded(response.data);
                        }
                    }

                    @Override
                    protected void onFailure(ApiException2 ex) {
                        if (view != null) {
                            view.onExitDataError(ex.getType());
                        }
                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }

    @Override
    void loadOnceData() {
        model.getOnceData()
                .subscribe(new MySubscriber<ApiResult<OnceDataResponse>>(this) {
                    @Override
                    protected void onSuccess(ApiResult<OnceDataResponse> response) {
                        if (view != null) {
                            view.onOnceDataLoaded(response.data);
                        }
                    }

                    // Left empty because MainView declares no failure callback for this request,
                    // and a retry only happens if loadOnceData is called again.
                    @Override
                    protected void onFailure(ApiException2 ex) {

                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }
}
