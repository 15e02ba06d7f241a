/*
 * Turns a publish request into text/plain form fields named textContent, feedType and
 * feedCategory. For media it adds one file part per existing path. It shows loading, subscribes to
 * the model and reports back to the activity. Success calls onPublishSuccess. Failure calls
 * onPublishFailed with the error type and then onError with the message. onFinish hides loading.
 * Each callback checks that view is not null before using it.
 */
package com.evrelin.android.ui.publish;

import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds the multipart publish requests for {@link PlazePublishActivity}.
 */
public class PublishPresenterImpl extends PublishContract.PublishPresenter {

    @Override
    void publishText(String content, int feedPayloadType, long feedCategoryId) {
        // Numbers are sent as decimal strings, so category 12 becomes the field value "12".
        Map<String, RequestBody> apiParams = new HashMap<>();
        apiParams.put("textContent", RequestBody.create(
                MediaType.parse("text/plain"),
                content));
        apiParams.put("feedType", RequestBody.create(
                MediaType.parse("text/plain"),
                String.valueOf(feedPayloadType)
        ));
        apiParams.put("feedCategory", RequestBody.create(
                MediaType.parse("text/plain"),
                String.valueOf(feedCategoryId)
        ));

        // Loading is shown before the request starts, and onFinish hides it.
        view.showLoading();

        model.postTextFeed(apiParams).subscribe(new MySubscriber<ApiResult<Object>>(this){
            @Override
            protected void onSuccess(ApiResult<Object> objectApiResult) {
                if (view != null){
                    ((PlazePublishActivity)view).onPublishSuccess();
                }
            }

            @Override
            protected void onFinish() {
                if (view != null){
                    ((PlazePublishActivity)view).hideLoading();
                }
            }

            @Override
            protected void onFailure(ApiException2 ex) {
                // The failure code reaches the view first, and then the message is shown.
                if (view != null){
                    ((PlazePublishActivity)view).onPublishFailed(ex.getType());
                    view.onError(ex.getMessage());
                }
            }
        });
    }

    @Override
    void publishWithMedia(String content, int feedPayloadType, long feedCategoryId, List<String> mediaPathList) {
        Map<String, RequestBody> apiParams = new HashMap<>();
        apiParams.put("textContent", RequestBody.create(
                MediaType.parse("text/plain"),
                content));
        apiParams.put("feedType", RequestBody.create(
                MediaType.parse("text/plain"),
                String.valueOf(feedPayloadType)
        ));
        apiParams.put("feedCategory", RequestBody.create(
                MediaType.parse("text/plain"),
                String.valueOf(feedCategoryId)
        ));

        List<MultipartBody.Part> mediaParts = new ArrayList<>();

        // Every path becomes a part named "resourceList". A path whose file does not exist is
        // skipped without notice, so fewer parts than paths can be sent.
        for (int i = 0; i < mediaPathList.size(); i++) {
            String key = "resourceList";
            File filePic = new File(mediaPathList.get(i));
            // Missing files are skipped
            if (filePic.exists()) {
                String fileName = filePic.getName();

                int feedType = feedPayloadType;
                // A feed type of 0 gives the prefix "image/". Any other value gives
                // "video/".
                String fileClass = feedType == 0 ? "image/" : "video/";

                // The extension is the text after the last dot, so "a.jpg" with type 0 gives
                // "image/jpg". With no dot, lastIndexOf returns -1 and the whole name is used:
                // "clip" with type 1 gives "video/clip".
                String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
                String type = fileClass + extension;
                mediaParts.add(MultipartBody.Part.createFormData(key, fileName, RequestBody.create(MediaType.parse(type), filePic)));
            }
        }

        // The callbacks are the same as in publishText, so both paths report results to the view
        // the same way.
        view.showLoading();
        model.postMediaFeed(apiParams, mediaParts).subscribe(new MySubscriber<ApiResult<Object>>(this){
            @Override
            protected void onSuccess(ApiResult<Object> objectApiResult) {
                if (view != null){
                    ((PlazePublishActivity)view).onPublishSuccess();
                }
            }

            @Override
            protected void onFinish() {
                if (view != null){
                    ((PlazePublishActivity)view).hideLoading();
                }
            }

            @Override
            protected void onFailure(ApiException2 ex) {
                if (view != null){
                    ((PlazePublishActivity)view).onPublishFailed(ex.getType());
                    view.onError(ex.getMessage());
                }
            }
        });

    }
}
