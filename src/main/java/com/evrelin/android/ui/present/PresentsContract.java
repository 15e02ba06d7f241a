/*
 * Declares the presents screen's MVP pieces: the view receives either an error type or a
 * PresentsResponse, and the model returns a Flowable stream of ApiResult.
 */
package com.evrelin.android.ui.present;

import com.evrelin.android.bean.PresentsRequest;
import com.evrelin.android.bean.PresentsResponse;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.Model;
import com.braletro.slide.baselib.mvpframe.MvpView;
import com.braletro.slide.baselib.mvpframe.Presenter;

import io.reactivex.Flowable;

public interface PresentsContract {
     interface PresentsView extends MvpView {
        void onRequestError(int errorCode);

        void onPresentsLoaded(PresentsResponse data);
    }

    /**
     * The presenter is typed on PresentsActivity itself rather than on the view interface, which
     * ties it to that activity.
     */
    abstract class PresentsPresenter extends Presenter<PresentsModel, PresentsActivity> {
        abstract void requestPresents(PresentsRequest request);
    }

     interface PresentsModel extends Model {
        Flowable<ApiResult<PresentsResponse>> fetchPresents(PresentsRequest request);
    }
}
