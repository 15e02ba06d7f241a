/*
 * Contract tying the fans screen's view, model and presenter together. The presenter turns the
 * screen's requests into model calls and reports each outcome through the View2 callbacks.
 */
package com.evrelin.android.ui.fans;

import com.evrelin.android.bean.FansRequest;
import com.evrelin.android.bean.FollowRequest;
import com.evrelin.android.bean.UserBean;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.MvpView;

import io.reactivex.Flowable;

import java.util.List;

public interface FansContract {

  interface View2 extends MvpView {

    /**
     * Receives the hash taken from the FollowRequest, which the view uses to find the matching
     * rows.
     */
    void onFollowed(String userHash);

    void onUnfollowed(String userHash);

    void onFollowError(int errorCode);

    void onUnfollowError(int errorCode);

    void onFansLoaded(List<UserBean> list);

    void onLoadError(int errorCode);
  }

  interface Model extends com.braletro.slide.baselib.mvpframe.Model {

    Flowable<ApiResult<Void>> follow(FollowRequest request);

    Flowable<ApiResult<Void>> unfollow(FollowRequest request);

    Flowable<ApiResult<List<UserBean>>> fetchFans(FansRequest request);
  }

  abstract class Presenter extends com.braletro.slide.baselib.mvpframe.Presenter<Model, View2> {
    /**
     * Package-private, so only classes in this package can call or implement these methods.
     */
    abstract void loadFans(FansRequest request);

    abstract void follow(FollowRequest request);

    abstract void unfollow(FollowRequest request);
  }
}
