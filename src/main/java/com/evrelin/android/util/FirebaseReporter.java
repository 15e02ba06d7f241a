/*
 * Sends analytics events to Firebase and plain-text report logs to the app's server. logEvent
 * merges caller parameters into a bundle of device and app fields and logs it only when collection
 * is enabled; the analytics handle is created on first use. sendReportLog prefixes the message
 * with a GMT+08 timestamp and posts it without acting on the response, and the two helper methods
 * below both funnel into it.
 */
package com.evrelin.android.util;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evrelin.android.R;
import com.evrelin.android.bean.ReportLogRequest;
import com.braletro.slide.baselib.BaseApp;
import com.braletro.slide.baselib.google.GoogleAdIdHelper;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.MySubscriber;
import com.braletro.slide.baselib.rxjava2.RxTransformers;
import com.braletro.slide.baselib.utils.AppInfo;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import app.api.ApiService;

public enum FirebaseReporter {

    INSTANCE;

    private FirebaseAnalytics analytics;

    /**
     * Fixed fields are put first, so a caller key such as version or language overwrites them.
     * Null values are skipped, and values of any type not tested below are dropped without notice.
     */
    private Bundle buildBundle(HashMap<String, Object> params) {
        Bundle bundle = new Bundle();

        bundle.putString("app",
                BaseApp.getInstance().getString(R.string.application_name));
        bundle.putString("aaid", GoogleAdIdHelper.getAdvertisingId());
        bundle.putString("phone_model", Build.MODEL);
        bundle.putString("language",
                Locale.getDefault().getLanguage());
        bundle.putString("version",
                AppInfo.AppVersion.getVersionName(BaseApp.getInstance()));
        bundle.putLong("timestamp", System.currentTimeMillis());

        // 将传入的 HashMap 转换为 Bundle
        for (String key : params.keySet()) {
            Object value = params.get(key);
            if (value != null) {
                if (value instanceof CharSequence) {
                    bundle.putString(key, value.toString());
                } else if (value instanceof Long) {
                    bundle.putLong(key, (Long) value);
                } else if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                } else if (value instanceof Float) {
                    bundle.putFloat(key, (Float) value);
                } else if (value instanceof Double) {
                    bundle.putDouble(key, (Double) value);
                } else if (value instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) value);
                } else if (value instanceof java.math.BigDecimal) {
                    // BigDecimal is stored as a float, so it keeps only about seven significant
                    // digits; 12345.6789 becomes 12345.6787109375.
                    bundle.putFloat(key, ((java.math.BigDecimal) value).floatValue());
                }
            }
        }
        return bundle;
    }

    private void logToFirebase(String event, Bundle bundle) {
        // Created lazily on the first logged event, from the application instance.
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(BaseApp.getInstance());
        }
        analytics.logEvent(event, bundle);
    }

    public void logEvent(String event, HashMap<String, Object> params, Boolean dataCollectionEnabled) {


        // Only an explicit TRUE logs; false or null drops the event silently.
        if (dataCollectionEnabled != null && dataCollectionEnabled) {
            Bundle bundle = buildBundle(params);
            logToFirebase(event, bundle);
        }
    }

    /**
     * Start a report log upload.
     */
    public void sendReportLog(String event_category, String event_action, int event_error_id, String event_message) {

        // 创建一个用于格式化日期的 SimpleDateFormat，格式为 "yyyy-MM-dd HH:mm:ss"
        // 使用 Locale.US 确保日期格式在不同地区是一致的
        java.text.DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

        // 设置日期格式的时区为 GMT+08，即东八区时间（如中国标准时间）
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));

        // 在 event_message 前面添加时间标签，表示事件的发生时间
        // 使用 dateFormat 将当前时间转换为指定格式的字符串
        String timestampedEventMessage = "time=" + dateFormat.format(new java.util.Date())
                + ";" // 添加分号作为分隔符
                + event_message; // 拼接原始的事件消息


        // The message sent has the form time=<yyyy-MM-dd HH:mm:ss in GMT+08>;<event_message>.
        // Action is passed before category here.
        ReportLogRequest request = new ReportLogRequest(event_action, event_category, event_error_id, timestampedEventMessage);


        Log.d("ReportLog", request.toString());


        // Fire and forget: success, failure and finish are all ignored, so a lost upload is
        // neither retried nor surfaced.
        RetrofitManager.getInstance().createService(ApiService.class)
                .reportLog(request)
                .compose(RxTransformers.schedulerTransformer())
                .subscribe(new MySubscriber<ApiResult<java.lang.Void>>() {
                    @Override
                    protected void onSuccess(ApiResult<java.lang.Void> result) {
                    }

                    @Override
                    protected void onFailure(ApiException2 e) {
                    }

                    @Override
                    protected void onFinish() {
                    }
                });
    }

    /**
     * 发送日志，code 默认7758
     */
    public void reportLogDefaultCode(String event_category, String event_action, String event_message) {
        // Every call shares the error id 7758, so these entries can't be told apart by id.
        sendReportLog(event_category, event_action, 7758, event_message);
    }

    /**
     * Debug log: to logcat under the tag, and to the report log with the default code.
     */
    public void debug(String tag, String action, String message) {
        // Each debug call both writes to logcat and triggers a network upload.
        Log.d(tag, action + ": " + message);
        reportLogDefaultCode(tag, action, message);
    }

}
