/*
 * Defines the contract for the paged feed screen. The Model returns Flowable streams of ApiResult for
 * fetching, liking and blocking, and the Presenter exposes matching entry points bound to
 * MyPlazaFragment. View2 receives one success and one failure callback for each operation.
 */
package com.evrelin.android.ui.info.myfeeds;

import com.evrelin.android.bean.FeedListMyRequest;
import com.evrelin.android.bean.PlazeEntity;
import com.evrelin.android.bean.PlazeListEntity;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.MvpView;

import io.reactivex.Flowable;

import java.util.List;

public interface MyPlazaContract {
    interface Model extends com.braletro.slide.baselib.mvpframe.Model {
        Flowable<ApiResult<PlazeListEntity>> fetchFeeds(FeedListMyRequest request);
        /**
         * stats is the like state being requested; MyPlazaFragment passes the negation of the
         * current state.
         */
        Flowable<ApiResult<Object>> likeFeed(long feedId, boolean stats);

        Flowable<ApiResult<Object>> blockUser(String userId);
    }

    interface View2 extends MvpView {
        void onLoadSuccess(int page, List<PlazeEntity> list);

        void onLoadFailed(int type);

        void onLikeSuccess(long feedUid, boolean stats);
        void onLikeFailed();

        void onBlockSuccess(String targetUid);
        void onBlockFailed();
    }

    abstract class Presenter extends com.braletro.slide.baselib.mvpframe.Presenter<Model, MyPlazaFragment> {
        abstract void loadFeeds(FeedListMyRequest request);

        abstract void likeFeed2(long feedId, boolean stats);

        abstract void blockUser2(String userId);
    }
}
