/*
 * Declares the three MVP roles for the own-feed screen. The model returns Flowable streams of
 * ApiResult, the presenter turns them into view callbacks, and the view receives lists, failures
 * and like or block outcomes. Each presenter request maps to one success and one failure callback
 * on the view. The presenter base is bound to MyDynamicActivity itself rather than to the view
 * interface.
 */
package com.evrelin.android.ui.mydynamic;

import com.evrelin.android.bean.FeedListMyRequest;
import com.evrelin.android.bean.PlazeEntity;
import com.evrelin.android.bean.PlazeListEntity;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.Model;
import com.braletro.slide.baselib.mvpframe.MvpView;
import com.braletro.slide.baselib.mvpframe.Presenter;

import io.reactivex.Flowable;

import java.util.List;

public interface MyDynamicContract {
  /** -------------------- view --------------------- */
  interface MyDynamicView extends MvpView {
    void showFeedList(List<PlazeEntity> list);
    /**
     * Receives the exception type from the presenter; the activity's implementation does not read
     * it.
     */
    void onLoadFailed(int step);
    void onLikeSuccess(long feedId, boolean likeState);
    void onLikeFailed();
    void showBlockSuccess(String uid);
    void onBlockFailed();
  }

  /** -------------------- presenter --------------------- */
  abstract class MyDynamicBasePresenter extends Presenter<MyDynamicContract.MyDynamicModel, MyDynamicActivity> {
    abstract void loadFeed(FeedListMyRequest request);
    abstract void likeFeed(long feedId, boolean likeState);
    abstract void blockUser(String uid);
  }

  /** -------------------- model --------------------- */
  interface MyDynamicModel extends Model {
    Flowable<ApiResult<PlazeListEntity>> getFeedList(FeedListMyRequest request);
    Flowable<ApiResult<Object>> likeFeed(long feedId, boolean likeState);
    Flowable<ApiResult<Object>> blockUser(String uid);
  }
}
