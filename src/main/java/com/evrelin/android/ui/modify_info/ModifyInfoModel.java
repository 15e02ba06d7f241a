/*
 * Builds the server calls behind the profile editing screen. Each method gets ApiService from the
 * RetrofitManager singleton, calls one endpoint and applies RxTransformers.schedulerTransformer
 * before returning. No state is kept between calls, so the methods can be called in any order.
 */
package com.evrelin.android.ui.modify_info;

import com.evrelin.android.bean.ModifyIconResponse;
import com.evrelin.android.bean.MyImagesRequest;
import com.evrelin.android.bean.OtherInfoRequest;
import com.evrelin.android.bean.OtherInfoResponse;
import com.evrelin.android.bean.UserBean;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.api.ApiService;

public class ModifyInfoModel implements ModifyInfoContract.Model {
    @Override
    public Flowable<ApiResult<ModifyIconResponse>> uploadIcon(File file) {
        String fileName = file.getName();
        // The MIME type is "image/" plus the text after the last dot, so "me.png" gives
        // "image/png". A name with no dot gives lastIndexOf -1, so the substring starts at index 0
        // and "photo" gives "image/photo".
        String fileExt = "image/" + fileName.substring(fileName.lastIndexOf(".") + 1);
        RequestBody requestFile = RequestBody.create(MediaType.parse(fileExt), file);
        // The file goes out under the form field "icon", keeping its own file name.
        final MultipartBody.Part body = MultipartBody.Part.createFormData("icon", fileName, requestFile);
        return RetrofitManager.getInstance().createService(ApiService.class).uploadIcon(body).compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<Object>> saveUser(UserBean userInfo) {
        return RetrofitManager.getInstance().createService(ApiService.class).updateUser(userInfo).compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<Object>> uploadImages(Map<String, RequestBody> stringRequestBodyMap, List<MultipartBody.Part> parts) {
        // The caller builds both the map of text parts and the list of file parts; this method
        // passes them to the endpoint unchanged.
        return RetrofitManager.getInstance().createService(ApiService.class).uploadMultipartList(stringRequestBodyMap, parts).compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<OtherInfoResponse>> fetchMyImages(MyImagesRequest req) {
        return RetrofitManager.getInstance().createService(ApiService.class).getMyImages(req).compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<UserBean>> fetchUser() {
        return RetrofitManager.getInstance().createService(ApiService.class).getUserDetail().compose(RxTransformers.schedulerTransformer());
    }

    @Override
    public Flowable<ApiResult<OtherInfoResponse>> fetchOtherInfo(OtherInfoRequest req) {
        return RetrofitManager.getInstance().createService(ApiService.class).getOtherInfo(req).compose(RxTransformers.schedulerTransformer());
    }
}
