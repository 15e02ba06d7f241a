/*
 * Declares the three roles of this screen. Model returns Flowable streams of ApiResult for the feed,
 * like, follow and unfollow calls. Presenter drives those calls, and View2 receives their
 * outcomes, with each failure callback given an error type int.
 */
package com.evrelin.android.ui.other_feed;

import com.evrelin.android.bean.FollowRequest;
import com.evrelin.android.bean.OtherFeedListRequest;
import com.evrelin.android.bean.PlazeEntity;
import com.evrelin.android.bean.PlazeListEntity;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.MvpView;

import io.reactivex.Flowable;

import java.util.List;

public interface OtherFeedContract {

    interface Model extends com.braletro.slide.baselib.mvpframe.Model {
        Flowable<ApiResult<PlazeListEntity>> fetchFeeds(OtherFeedListRequest request);

        Flowable<ApiResult<Object>> requestLike(long id, boolean isLike);

        Flowable<ApiResult<Void>> requestFollow(FollowRequest request);
        Flowable<ApiResult<Void>> requestUnfollow(FollowRequest request);
    }

    interface View2 extends MvpView {
        void showFeeds(List<PlazeEntity> feeds);

        void onLoadFailed(int type);

        /**
         * Receives the id and flag that were sent, so the view can pass the change on.
         */
        void onLikeResult(long id, boolean isLike);

        void onLikeFailed(int type);

        void onFollowSucceeded();

        void onFollowFailed(int type);

        void onUnfollowSucceeded();

        void onUnfollowFailed(int type);
    }

    abstract class Presenter extends com.braletro.slide.baselib.mvpframe.Presenter<Model, View2> {
        /**
         * These are package-private, so only code in this package, such as the activity, can call
         * them.
         */
        abstract void loadFeeds(OtherFeedListRequest request);
        abstract void likeFeed(long id, boolean isLike);

        abstract void follow(FollowRequest request);
        abstract void unfollow(FollowRequest request);
    }
}
