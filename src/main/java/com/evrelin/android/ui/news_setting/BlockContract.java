/*
 * Defines the MVP parts for blocking a user. The model posts a HelloRequest and returns the server
 * result as an observable, the presenter turns a request into that call, and the view learns
 * either success or a failure code.
 */
package com.evrelin.android.ui.news_setting;

import com.evrelin.android.bean.HelloRequest;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.Model;
import com.braletro.slide.baselib.mvpframe.MvpView;
import com.braletro.slide.baselib.mvpframe.Presenter;

import io.reactivex.Flowable;

public interface BlockContract {

    interface BlockModel extends Model {
        /**
         * The result body is Object, so callers only learn success or failure.
         */
        Flowable<ApiResult<Object>> postBlock(HelloRequest request);
    }

    abstract class BlockPresenter extends Presenter<BlockModel, BlockView> {



        abstract void requestBlock(HelloRequest request);
    }

    interface BlockView extends MvpView {
        void onBlockSuccess();

        void onBlockFailed(int errorCode);
    }


}
