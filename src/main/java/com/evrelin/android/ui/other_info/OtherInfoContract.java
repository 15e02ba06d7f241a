/*
 * Declares the MVP triple for another user's profile. The model returns a Flowable of ApiResult for
 * loading info, follow, unfollow and hello, and the presenter exposes the same four actions. The
 * view gets one success callback and one error callback per action.
 */
package com.evrelin.android.ui.other_info;

import com.evrelin.android.bean.FollowRequest;
import com.evrelin.android.bean.HelloRequest;
import com.evrelin.android.bean.HelloResponse;
import com.evrelin.android.bean.OtherInfoRequest;
import com.evrelin.android.bean.OtherInfoResponse;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.Model;
import com.braletro.slide.baselib.mvpframe.MvpView;
import com.braletro.slide.baselib.mvpframe.Presenter;

import io.reactivex.Flowable;

public interface OtherInfoContract {

    interface OtherInfoView extends MvpView {
        void onGetOtherInfoSuccess(OtherInfoResponse response);

        /**
         * Error callbacks receive an int type taken from the failure, not a message.
         */
        void onGetOtherInfoError(int type);

        void onFollowSuccess();

        void onFollowError(int type);

        void onUnfollowSuccess();

        void onUnfollowError(int type);

        void onSayHelloSuccess(HelloResponse response);

        void onSayHelloError(int type);

    }

    interface OtherInfoModel extends Model {
        Flowable<ApiResult<OtherInfoResponse>> getOtherInfo(OtherInfoRequest request);

        /**
         * Follow and unfollow carry ApiResult<Void>, so their success callbacks take no data.
         */
        Flowable<ApiResult<Void>> follow(FollowRequest request);

        Flowable<ApiResult<Void>> unfollow(FollowRequest request);

        Flowable<ApiResult<HelloResponse>> sayHello(HelloRequest request);

    }

    abstract class OtherInfoPresenter extends Presenter<OtherInfoModel, OtherInfoView> {
        abstract void getOtherInfo(OtherInfoRequest request);

        abstract void follow(FollowRequest request);

        abstract void unfollow(FollowRequest request);

        abstract void sayHello(HelloRequest request);
    }
}
