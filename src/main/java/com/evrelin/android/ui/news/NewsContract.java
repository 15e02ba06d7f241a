/*
 * Declares the MVP contract for the news screen: the model fetches user and count data over the
 * API, the view displays it, and the presenter links the two. NewsRepository fills the model role
 * and NewsPresenterImpl the presenter role, reaching both through the model and view fields it
 * gets from Presenter. Recent contacts and their ids come in from the IM side and are resolved to
 * UserBean lists by id. They then go out to the view paired with the original contacts.
 */
package com.evrelin.android.ui.news;

import androidx.lifecycle.LifecycleOwner;

import com.evrelin.android.bean.LastLikeMeResponse;
import com.evrelin.android.bean.LastLookMeResponse;
import com.evrelin.android.bean.MatchingSuccessDataBean;
import com.evrelin.android.bean.MatchingSuccessDataRequest;
import com.evrelin.android.bean.TeamDataRequest;
import com.evrelin.android.bean.TeamUnreadResponse;
import com.evrelin.android.bean.UserBean;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.MvpView;
import com.braletro.slide.baselib.mvpframe.Model;
import com.braletro.slide.baselib.mvpframe.Presenter;

import io.reactivex.Flowable;

import java.util.List;

public interface NewsContract {
    interface NewsModel extends Model {
        /**
         * Takes IM contact ids, such as those built from RecentContact.getContactId, and returns
         * the matching user records.
         */
        Flowable<ApiResult<List<UserBean>>> fetchUsersByIds(List<String> userIds);

        Flowable<ApiResult<TeamUnreadResponse>> fetchTeamUnread(TeamDataRequest request);

        Flowable<ApiResult<LastLikeMeResponse>> fetchLastLikeMe();

        Flowable<ApiResult<UserBean>> fetchCurrentUser();

        Flowable<ApiResult<MatchingSuccessDataBean>> fetchMatchingSuccess(MatchingSuccessDataRequest request);

        Flowable<ApiResult<LastLookMeResponse>> fetchLastLookMe();
    }

    interface NewsView extends MvpView {
        void showUserListError();

        /**
         * isRefresh is passed through unchanged from loadContactsWithFlag so the view can tell the
         * two query kinds apart.
         */
        void showRecentUsers(boolean isRefresh, List<RecentContact> contacts, List<UserBean> users);

        void showContactUsers(List<RecentContact> contacts, List<UserBean> users);

        void showMatchingSuccessUsers(List<UserBean> users);

        void showTeamUnread(TeamUnreadResponse response);

        void showLikeMeUser(UserBean user, int likeMeCount);

        void showLookMeUser(UserBean user, int lookMeCount);
    }

    abstract class NewsPresenter extends Presenter<NewsModel, NewsView> {
        abstract void loadContactsWithFlag(boolean isRefresh, List<RecentContact> contacts, List<String> contactIds);

        abstract void loadContactUsers(List<RecentContact> contacts, List<String> contactIds);

        abstract void loadMatchingSuccess(MatchingSuccessDataRequest request);

        abstract void loadTeamUnread();

        abstract void bindLikeMeRefresh(LifecycleOwner lifecycleOwner);

        abstract void bindLookMeRefresh(LifecycleOwner lifecycleOwner);
    }
}
