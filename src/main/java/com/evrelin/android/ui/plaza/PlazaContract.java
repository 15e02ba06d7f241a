/*
 * Declares the three roles of the plaza screen. The model returns Flowable streams of ApiResult for
 * categories, feed pages, likes and blocks. The presenter is bound to PlazaFragment and turns
 * those calls into view callbacks, and the view receives lists, results and failures.
 */
package com.evrelin.android.ui.plaza;

import com.evrelin.android.bean.PlazeCategoryEntity;
import com.evrelin.android.bean.PlazeCategoryListEntity;
import com.evrelin.android.bean.PlazeEntity;
import com.evrelin.android.bean.PlazeListEntity;
import com.evrelin.android.bean.PlazeListRequest;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.Model;
import com.braletro.slide.baselib.mvpframe.MvpView;
import com.braletro.slide.baselib.mvpframe.Presenter;

import io.reactivex.Flowable;

import java.util.List;

public interface PlazaContract {
    interface PlazaModel extends Model {
        Flowable<ApiResult<PlazeCategoryListEntity>> fetchCategories();

        Flowable<ApiResult<PlazeListEntity>> fetchFeeds(PlazeListRequest req);

        Flowable<ApiResult<Object>> requestLike(long feedId, boolean like);

        Flowable<ApiResult<Object>> requestBlock(String uid);
    }

    /**
     * The presenter's methods are package-private and abstract, so only classes in this package
     * can call or implement them. Its view type is fixed to PlazaFragment.
     */
    abstract class PlazaPresenter extends Presenter<PlazaModel, PlazaFragment> {
        abstract void loadCategories();

        abstract void loadFeeds(PlazeListRequest req);

        abstract void likeFeed(long feedId, boolean like);

        abstract void blockUser(String uid);
    }

    interface PlazaView extends MvpView {
        void showCategories(List<PlazeCategoryEntity> categories);

        void onCategoryLoadFailed(int type);

        void showFeeds(List<PlazeEntity> plazes);

        void onFeedLoadFailed(int type);

        void onLikeResult(long feedId, boolean like);

        void onLikeFailed();

        void onBlockSuccess(String uid);

        void onBlockFailed();
    }
}
