/*
 * Builds a multipart report request. Every field is sent as a text/plain part keyed by its name.
 * When an image is present, it is added as a certificateFile part and a different ApiService
 * endpoint is used.
 */
package com.evrelin.android.ui.tipoff;

import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import io.reactivex.Flowable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.api.ApiService;

public class TipOffRepository implements TipOffContract.TipOffModel {
    @Override
    public Flowable<ApiResult<Object>> postReport(String uid, int position, int type, String content, File image) {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("userStringId", RequestBody.create(MediaType.parse("text/plain"), uid));
        // Numbers become text by string concatenation, so position 3 is sent as "3".
        params.put("position", RequestBody.create(MediaType.parse("text/plain"), position + ""));
        params.put("type", RequestBody.create(MediaType.parse("text/plain"), type + ""));
        params.put("content", RequestBody.create(MediaType.parse("text/plain"), content + ""));

        if (image != null) {
            String imageName = image.getName();
            MultipartBody.Part body = MultipartBody.Part.createFormData("certificateFile", imageName,
                    RequestBody.create(MediaType.parse("image/" + imageName.substring(imageName.lastIndexOf(".") + 1)), image));
            return RetrofitManager.getInstance().createService(ApiService.class).uploadFormWithPart(params, body).compose(RxTransformers.schedulerTransformer());
        }
        // With no image, only the four text parts go to uploadFormFields; TipOffDialog always
        // takes this path.
        return RetrofitManager.getInstance().createService(ApiService.class).uploadFormFields(params).compose(RxTransformers.schedulerTransformer());
    }
}
