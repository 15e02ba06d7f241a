/*
 * Translates the text of one received message through the backend's translateHi call. The
 * request starts as soon as the object is built, and the callback runs on the main thread with
 * the same message, so the caller can keep the result in the message's local extension
 * ("translate_state", "translate_content") and save it. A blank message, an empty answer or a
 * failed request ends in onFail.
 */
package com.evrelin.android.im;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evrelin.android.bean.TranslateHiRequest;
import com.evrelin.android.bean.TranslateHiResponse;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.MySubscriber;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import app.api.ApiService;

public class TextTranslator {

    public interface TranslateCallback {
        void onSuccess(IMMessage message, String result);

        void onFail(IMMessage message, String error);
    }

    private final IMMessage message;
    private final TranslateCallback callback;

    public TextTranslator(IMMessage message, TranslateCallback callback) {
        this.message = message;
        this.callback = callback;
        translate();
    }

    private void translate() {
        if (message == null || TextUtils.isEmpty(message.getContent())) {
            // Answered later on the main thread, as a network answer is, not inside the caller.
            new Handler(Looper.getMainLooper()).post(() -> callback.onFail(message, "nothing to translate"));
            return;
        }
        RetrofitManager.getInstance()
                .createService(ApiService.class)
                .translateHi(new TranslateHiRequest(message.getContent()))
                .compose(RxTransformers.schedulerTransformer())
                .subscribe(new MySubscriber<ApiResult<TranslateHiResponse>>() {
                    @Override
                    protected void onSuccess(ApiResult<TranslateHiResponse> result) {
                        String text = result.data != null ? result.data.translatedTextWY98j23 : null;
                        if (TextUtils.isEmpty(text)) {
                            callback.onFail(message, result.getMessage());
                        } else {
                            callback.onSuccess(message, text);
                        }
                    }

                    @Override
                    protected void onFailure(ApiException2 e) {
                        callback.onFail(message, e.getMessage());
                    }

                    @Override
                    protected void onFinish() {
                    }
                });
    }
}
