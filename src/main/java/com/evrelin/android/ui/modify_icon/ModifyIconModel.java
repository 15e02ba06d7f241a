/*
 * Wraps the chosen image as a multipart form part named "icon" and returns the upload call with
 * RxTransformers' scheduling applied.
 */
package com.evrelin.android.ui.modify_icon;

import com.evrelin.android.bean.ModifyIconResponse;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import io.reactivex.Flowable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.api.ApiService;

public class ModifyIconModel implements ModifyIconContract.Model {
    @Override
    public Flowable<ApiResult<ModifyIconResponse>> requestUploadIcon(File imgPath) {
        String name = imgPath.getName();
        MultipartBody.Part iconUrl = MultipartBody.Part.createFormData("icon", name,
                RequestBody.create(MediaType.parse("image/" + name.substring(name.lastIndexOf(".") + 1)), imgPath));
        // A new ApiService is created on every call here, while LoginModel builds one per model.
        return RetrofitManager.getInstance().createService(ApiService.class).uploadIcon(iconUrl)
                .compose(RxTransformers.schedulerTransformer());
    }
}
