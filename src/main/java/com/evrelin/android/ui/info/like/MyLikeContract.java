/*
 * Declares the MVP contract for the liked-feed screen. The presenter is typed to MyLikeModel and
 * to the concrete MyLikeFragment, each model call returns a Flowable of ApiResult, and the view has
 * one success and one error callback per action.
 */
package com.evrelin.android.ui.info.like;

import com.evrelin.android.bean.MyLikeListRequest;
import com.evrelin.android.bean.PlazeEntity;
import com.evrelin.android.bean.PlazeListEntity;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.MvpView;
import com.braletro.slide.baselib.mvpframe.Model;
import com.braletro.slide.baselib.mvpframe.Presenter;

import io.reactivex.Flowable;

import java.util.List;

public interface MyLikeContract {
    abstract class MyLikePresenter extends Presenter<MyLikeModel, MyLikeFragment> {
        /**
         * These abstract methods are package-private, so only classes in this package, such as
         * MyLikeFragment, can call them.
         */
        abstract void loadMyLikeList(MyLikeListRequest request);

        abstract void likeFeed(long feedId, boolean likes);

        abstract void blockUser(String emUserId);
    }

    interface MyLikeModel extends Model {
        Flowable<ApiResult<PlazeListEntity>> getMyLikeList(MyLikeListRequest request);

        Flowable<ApiResult<Object>> likeFeed(long feedId, boolean likes);

        Flowable<ApiResult<Object>> blockUser(String emUserId);
    }

    interface MyLikeView extends MvpView {
        void onListLoaded(int page, List<PlazeEntity> list);

        void onLoadError(int type);

        void onLikeSuccess(long feedId, boolean flag);

        void onLikeError();

        void onBlockSuccess(String emUserId);

        void onBlockError();
    }
}
