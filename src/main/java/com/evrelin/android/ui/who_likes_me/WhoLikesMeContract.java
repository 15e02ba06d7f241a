/*
 * Defines the who-likes-me MVP roles: the model offers two reactive requests, one posting a swipe
 * and one fetching a page of likers. The presenter mirrors these and reports to View2, whose
 * callbacks cover swipe success, swipe failure by type, a loaded page and a load failure.
 */
package com.evrelin.android.ui.who_likes_me;

import com.evrelin.android.bean.LikeMeListDataRequest;
import com.evrelin.android.bean.LikeMeListResponse;
import com.evrelin.android.bean.SwipeCardRequest;
import com.evrelin.android.bean.SwipeCardResponse;
import com.evrelin.android.bean.UserBean;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.MvpView;

import io.reactivex.Flowable;

public interface WhoLikesMeContract {
  interface Model extends com.braletro.slide.baselib.mvpframe.Model {
    Flowable<ApiResult<SwipeCardResponse>> postSwipeCard(SwipeCardRequest request);

    Flowable<ApiResult<LikeMeListResponse>> fetchLikeMeList(LikeMeListDataRequest request);
  }

  interface View2 extends MvpView {
    void showSwipeResult(SwipeCardResponse response, UserBean targetUser);

    void showSwipeError(int type);

    void showLikeMeList(LikeMeListResponse listResponse);

    void showLoadError();
  }

  abstract class Presenter
      extends com.braletro.slide.baselib.mvpframe.Presenter<Model, View2> {
    /**
     * targetUser is not sent; it is handed back unchanged with the response.
     */
    abstract void swipeCard(SwipeCardRequest request, UserBean targetUser);

    abstract void loadLikeMeList(LikeMeListDataRequest request);
  }
}
