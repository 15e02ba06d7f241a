/*
 * Defines the layers of the payment-method screen. The repository returns Observables of ApiResult
 * for listing methods and for Google and non-Google purchase requests. The presenter turns each
 * request into one success and one error callback on the view, where the error carries an int type
 * code.
 */
package com.evrelin.android.ui.buy.buy_type;

import com.evrelin.android.bean.BuyGoogleRequest;
import com.evrelin.android.bean.BuyGoogleResponse;
import com.evrelin.android.bean.BuyOtherRequest;
import com.evrelin.android.bean.BuyOtherResponse;
import com.evrelin.android.bean.BuyTypeResponse;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.MvpView;
import com.braletro.slide.baselib.mvpframe.Model;
import com.braletro.slide.baselib.mvpframe.Presenter;

import io.reactivex.Flowable;

import java.util.List;

public interface BuyTypeContract {
    interface BuyTypeRepository extends Model {
        Flowable<ApiResult<List<BuyTypeResponse>>> fetchBuyTypes();
        Flowable<ApiResult<BuyGoogleResponse>> requestBuyGoogle(BuyGoogleRequest request);
        Flowable<ApiResult<BuyOtherResponse>> requestBuyOther(BuyOtherRequest request);

    }
    abstract class BuyTypePresenter extends Presenter<BuyTypeRepository,BuyTypeView> {
        abstract void loadBuyTypes();
        abstract void buyWithGoogle(BuyGoogleRequest request);
        /**
         * vipResponse travels with the request and comes back untouched in onBuyOtherSuccess, so
         * the view still has the chosen row.
         */
        abstract void buyWithOther(BuyOtherRequest request, BuyTypeResponse vipResponse);
    }
    interface BuyTypeView extends MvpView {
        void onBuyTypesLoaded(List<BuyTypeResponse> data);
        /**
         * The int is the exception type that the presenter takes from the failed request.
         */
        void onLoadTypesError(int type);

        void onBuyGoogleSuccess(BuyGoogleResponse data);
        void onBuyGoogleError(int type);

        void onBuyOtherSuccess(BuyOtherResponse data, BuyTypeResponse typeData);
        void onBuyOtherError(int type);
    }
}
