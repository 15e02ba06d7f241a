/*
 * Declares the MVP contract for the fake-call screen: the view learns whether the user's video
 * check passed or failed, the model exposes two network observables, and the presenter bridges
 * them through checkUserVideo and cancelFakeCall.
 */
package com.evrelin.android.ui.call_fake;

import com.evrelin.android.bean.IsUserVideoBean;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.Model;
import com.braletro.slide.baselib.mvpframe.MvpView;
import com.braletro.slide.baselib.mvpframe.Presenter;

import io.reactivex.Flowable;

public interface CallFakeContract {

    interface CallFakeView extends MvpView {

        /**
         * Receives the flagWY832d value from the response data, passed on only when the response
         * carried data.
         */
        void onUserVideoChecked(boolean isVideoVisible);

        /**
         * Called both on a request error and on a success that carried no data.
         */
        void onUserVideoFailed();
    }

    interface CallFakeModel extends Model {
        Flowable<ApiResult<IsUserVideoBean>> getUserVideo();

        Flowable<ApiResult<Void>> cancelCall();
    }

    abstract class CallFakePresenter extends Presenter<CallFakeModel, CallFakeView> {
        abstract void checkUserVideo();

        abstract void cancelFakeCall();
    }
}
