/*
 * Sets out the view, presenter and model roles for the account binding screen. The view shows
 * results, the presenter turns user actions into requests, and the model returns one Flowable of
 * ApiResult for each server call. Each presenter operation pairs with one model method and with a
 * success and failure pair of view callbacks; failures carry only an int exception type.
 */
package com.evrelin.android.ui.user_set;

import com.evrelin.android.bean.BFbRequest;
import com.evrelin.android.bean.BGRequest;
import com.evrelin.android.bean.BindInfoResponse;
import com.evrelin.android.bean.UBRequest;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.MvpView;
import com.braletro.slide.baselib.mvpframe.Model;
import com.braletro.slide.baselib.mvpframe.Presenter;

import io.reactivex.Flowable;

import java.util.List;

public interface UserSetContract {
    /**
     * The operations are package-private, so only classes in this package, such as the activity,
     * can call them.
     */
    abstract class UserSetPresenter extends Presenter<UserSetModel, UserSetView> {

        abstract void linkFacebook(BFbRequest request);

        abstract void linkGoogle(BGRequest request);

        abstract void fetchBindInfo();

        abstract void unlink(UBRequest request);
    }

    interface UserSetView extends MvpView {

        void showBindInfo(List<BindInfoResponse> bindInfos);

        void onBindInfoFailed(int exceptionType);

        void onFacebookLinkSuccess();

        void onFacebookLinkFailed(int exceptionType);

        void onGoogleLinkSuccess();

        void onGoogleLinkFailed(int exceptionType);

        /**
         * Receives the request that was sent, so the view can tell which provider was unlinked.
         */
        void onUnlinkSuccess(UBRequest ubRequest);

        void onUnlinkFailed(int exceptionType);
    }

    interface UserSetModel extends Model {

        Flowable<ApiResult<List<BindInfoResponse>>> fetchBindInfo();

        Flowable<ApiResult<Void>> linkFacebook(BFbRequest request);

        Flowable<ApiResult<Void>> linkGoogle(BGRequest request);

        Flowable<ApiResult<Void>> unlink(UBRequest request);

    }
}
