package com.evrelin.android.ui.send_idea;

import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import io.reactivex.Flowable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.api.ApiService;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds a multipart request from the feedback fields and chooses one of two ApiService calls
 * depending on whether an image is attached, passing the scheduler transformer to compose on either
 * result.
 */
public class SendIdeaRepository implements SendIdeaContract.Model {
    @Override
    public Flowable<ApiResult<Void>> sendIdea(File imageFile, int type, String content, String email) {
        Map<String, RequestBody> map = new HashMap<>();
        // Each text field becomes a text/plain part; the int type becomes its decimal string, so 3
        // is sent as "3".
        map.put("type",
                RequestBody.create(MediaType.parse("text/plain"), type + ""));
        map.put("content",
                RequestBody.create(MediaType.parse("text/plain"), content));
        map.put("email",
                RequestBody.create(MediaType.parse("text/plain"), email));

        if (imageFile != null) {
            String fileName = imageFile.getName();
            // The media type is "image/" plus the text after the last dot, so "photo.jpg" gives
            // "image/jpg"; a name without a dot gives the whole name, because lastIndexOf returns
            // -1.
            MultipartBody.Part part = MultipartBody.Part.createFormData(
                    "image", fileName, RequestBody.create(
                            MediaType.parse("image/" + fileName.substring(fileName.lastIndexOf(".") + 1)), imageFile
                    )
            );

            return RetrofitManager.getInstance()
                    .createService(ApiService.class)
                    .uploadFileWithParams(part, map)
                    .compose(RxTransformers.schedulerTransformer());
        } else {
            // Without an image only the three text parts are sent.
            return RetrofitManager.getInstance()
                    .createService(ApiService.class)
                    .uploadFormData(map)
                    .compose(RxTransformers.schedulerTransformer());
        }
    }
}
