/*
 * Links the three parts of the block flow: the view receives success or a failure type, the model
 * returns the request as a Flowable of ApiResult, and the presenter connects the two.
 */
package com.evrelin.android.ui.other_info.dialog;

import com.evrelin.android.bean.HelloRequest;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.MvpView;
import com.braletro.slide.baselib.mvpframe.Model;
import com.braletro.slide.baselib.mvpframe.Presenter;

import io.reactivex.Flowable;

public interface OtherInfoContract {

    interface OtherInfoView extends MvpView {
        void onBlockSuccess();

        void onBlockFailed(int type);
    }

    interface OtherInfoModel extends Model {
        Flowable<ApiResult<Object>> requestBlock(HelloRequest request);
    }

    abstract class OtherInfoPresenter extends Presenter<OtherInfoModel, OtherInfoView> {
        /**
         * Package-private, so only classes in this package can start a block.
         */
        abstract void block(HelloRequest helloRequest);
    }
}
