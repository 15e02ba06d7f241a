/*
 * Builds three Retrofit instances against ApiConfig.baseUrl. All three use the RxJava2 call
 * adapter and the Gson converter but differ in their OkHttp clients: a default one with 10-second
 * timeouts, a short one with 5-second timeouts, and a logging-only one. The default and short
 * clients pass every request through logging, then the Authorization token, then device headers,
 * then payload encoding, and 200 responses are decoded on the way back. getInstance must have run
 * before any create method is called, because the Retrofit fields are set only by the constructor.
 */
package com.braletro.slide.baselib.http;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.braletro.slide.baselib.google.GoogleAdIdHelper;
import com.braletro.slide.baselib.user.UserAgent;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import codec.PayloadCodec;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitManager {
    /**
     * In seconds; used for the connect, read and write timeouts of the default and logging
     * clients.
     */
    private static final int DEFAULT_TIMEOUT = 10;
    private static Retrofit retrofit;
    private static Retrofit shortTimeoutRetrofit;
    private static Retrofit loggingRetrofit;

    private static RetrofitManager instance;

    /**
     * Every construction reassigns all three static Retrofit fields, and baseUrl is read only
     * here, so a later change to ApiConfig.baseUrl affects only instances built after it.
     */
    public RetrofitManager() {
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiConfig.baseUrl)
                .client(createDefaultClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(com.braletro.slide.baselib.http.GsonConverterFactory.createDefault())
                .build();

        shortTimeoutRetrofit = new Retrofit.Builder()
                .baseUrl(ApiConfig.baseUrl)
                .client(createShortTimeoutClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(com.braletro.slide.baselib.http.GsonConverterFactory.createDefault())
                .build();
        loggingRetrofit = new Retrofit.Builder()
                .baseUrl(ApiConfig.baseUrl)
                .client(createLoggingClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(com.braletro.slide.baselib.http.GsonConverterFactory.createDefault())
                .build();
    }

    private OkHttpClient createDefaultClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(RetrofitManager::logDefault);
        // 设置级别
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Interceptors run in the order they are added, so the logger is outermost: it records the
        // request before the token, headers and encoding are added, and the response after
        // handleCrypto has decoded it.
        return new OkHttpClient.Builder()
                //连接超时时间
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                //读取超时时间
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                //写操作 超时时间
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(authInterceptor)
                .addInterceptor(headerInterceptor())
                .addInterceptor(cryptoInterceptor())
                .build();
    }

    private OkHttpClient createLoggingClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(RetrofitManager::logLogging);
        // 设置级别
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // This client has no auth, header or encoding interceptors, so requests go out without a
        // token and responses reach the converter exactly as received.
        return new OkHttpClient.Builder()
                //连接超时时间
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                //读取超时时间
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                //写操作 超时时间
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .build();
    }

    private OkHttpClient createShortTimeoutClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(RetrofitManager::logShortTimeout);
        // 设置级别
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        return new OkHttpClient.Builder()
                //连接超时时间
                .connectTimeout(5, TimeUnit.SECONDS)
                //读取超时时间
                .readTimeout(5, TimeUnit.SECONDS)
                //写操作 超时时间
                .writeTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(authInterceptor)
                .addInterceptor(headerInterceptor())
                .addInterceptor(cryptoInterceptor())
                .build();
    }

    public static RetrofitManager getInstance() {
        // The first call builds all three clients and Retrofit instances; later calls reuse them.
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    private String bodyToString(final RequestBody request) throws IOException {
        // The body is written into a fresh Buffer so its serialized form can be read as text for
        // encoding.
        final Buffer buffer = new Buffer();
        request.writeTo(buffer);
        String str = buffer.readUtf8();
        buffer.close();
        return str;
    }

    private Response handleCrypto(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        RequestBody requestBody = originalRequest.body();
        MediaType contentType = requestBody.contentType();
        // The match is a substring test, so a content type such as multipart/form-data with a
        // boundary parameter is forwarded without encoding; every other body, including the JSON
        // from GsonRequestBodyConverter, is encoded.
        boolean isFormData = contentType != null
                && !TextUtils.isEmpty(contentType.toString())
                && contentType.toString().contains("multipart/form-data");
        Request newRequest;
        if (isFormData) {
            newRequest = originalRequest;
        } else {
            String bodyStr = bodyToString(requestBody);
            byte[] cryptoStr = PayloadCodec.getInstance().encode(bodyStr.getBytes());
            // The encoded bytes replace the body, and the request is sent as POST with content
            // type application/json whatever its original method was.
            RequestBody newRequestBody = RequestBody.create(MediaType.parse("application/json"), cryptoStr);
            // The URL is rebuilt from its own builder with no changes, so only the method and body
            // differ from the original request.
            newRequest = originalRequest.newBuilder().post(newRequestBody).url(originalRequest.url().newBuilder().build()).build();
        }
        Response response = chain.proceed(newRequest);
        // Only status 200 responses are decoded; any other code is returned with its body as
        // received.
        if (response.code() == 200) {
            ResponseBody responseBody = response.body();
            // bytes() reads and closes the original body, so a new ResponseBody with the decoded
            // bytes and the same content type is built for everything after this interceptor.
            byte[] rawBytes = responseBody.bytes();
            byte[] rawData = PayloadCodec.getInstance().decode(rawBytes);
            return response.newBuilder().body(okhttp3.ResponseBody.create(responseBody.contentType(), rawData)).build();
        }
        return response;
    }

    private static Response attachToken(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();
        String token = MMKV.defaultMMKV().decodeString("sp_string_user_token", "");
        // header() replaces any existing Authorization value, and the token is looked up every
        // time this runs, so a changed token applies from the next request.
        Request request = original.newBuilder().header("Authorization", token).build();
        return chain.proceed(request);
    }

    private static Response addHeaders(Interceptor.Chain chain) throws IOException {
        Request.Builder requestBuilderWithHeaders = chain.request().newBuilder();
        requestBuilderWithHeaders.header("X-Phone-Model", Build.MODEL);
        requestBuilderWithHeaders.header("lang", Locale.getDefault().getLanguage());
        // Empty until AdvertisingIdFetcher has stored an ID, because GoogleAdIdHelper returns an
        // empty string while none is set.
        requestBuilderWithHeaders.header("X-Aaid", GoogleAdIdHelper.getAdvertisingId());
        requestBuilderWithHeaders.header("User-Agent", UserAgent.getInstance().getUserAgent());
        return chain.proceed(requestBuilderWithHeaders.build());
    }

    /**
     * Field initializers run before the constructor body, so this is already set when the
     * constructor builds the clients that add it.
     */
    private Interceptor authInterceptor = RetrofitManager::attachToken;

    private Interceptor headerInterceptor() {
        return RetrofitManager::addHeaders;
    }

    private Interceptor cryptoInterceptor() {
        // Bound to this instance because handleCrypto calls the instance method bodyToString.
        return this::handleCrypto;
    }

    private static void logDefault(String it) {
        Log.d("http", "retrofitBack------------>" + it);
    }

    private static void logLogging(String it) {
        Log.d("http", "retrofitBack------------>" + it);
    }

    private static void logShortTimeout(String it) {
        Log.d("http", "retrofitBack------------>" + it);
    }

    /**
     * Services from here use the default client, with token, headers, encoding and 10-second
     * timeouts.
     */
    public <T> T createService(Class<T> cla) {
        return retrofit.create(cla);
    }

    /**
     * Services from here send plain requests with no token or extra headers.
     */
    public <T> T createLoggingService(Class<T> cla) {
        return loggingRetrofit.create(cla);
    }

    /**
     * Same chain as createService, but with 5-second timeouts.
     */
    public <T> T createShortTimeoutService(Class<T> cla) {
        return shortTimeoutRetrofit.create(cla);
    }

}
