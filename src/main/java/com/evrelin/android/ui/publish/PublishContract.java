/*
 * Defines the view, presenter and model used for publishing. The view gets a success or an int
 * failure code. The presenter turns content, feed type, category and media paths into requests.
 * The model sends a map of form fields, plus file parts for media, and returns a Flowable of
 * ApiResult. The presenter is typed to PlazePublishActivity, not to the view interface.
 */
package com.evrelin.android.ui.publish;

import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.MvpView;
import com.braletro.slide.baselib.mvpframe.Model;
import com.braletro.slide.baselib.mvpframe.Presenter;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Contract interfaces used by {@link PlazePublishActivity}.
 */
public interface PublishContract {

    /** View implemented by {@link PlazePublishActivity}. */
    interface PublishView extends MvpView{

        void onPublishSuccess();

        /**
         * The presenter passes ApiException2.getType() as the reason.
         */
        void onPublishFailed(int reason);
    }

    /**
     * Builds the publish requests and reports the results to the view.
     */
    abstract class PublishPresenter extends Presenter<PublishModel, PlazePublishActivity>{

        abstract void publishText(
                String content,
                int feedPayloadType,
                long feedCategoryId
        );

        abstract void publishWithMedia(
                String content,
                int feedPayloadType,
                long feedCategoryId,
                List<String> mediaPathList
        );
    }

    /** Sends the publish requests to the API service. */
    interface PublishModel extends Model{
        Flowable<ApiResult<Object>> postTextFeed(Map<String, RequestBody> apiParams);

        /**
         * mediaParts holds one file part per existing file, all built by the presenter under the
         * name "resourceList".
         */
        Flowable<ApiResult<Object>> postMediaFeed(Map<String, RequestBody> apiParams, List<MultipartBody.Part> mediaParts);
    }
}
