package com.evrelin.android;

import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.GsonConverterFactory;
import com.evrelin.android.bean.LoginResponse;
import com.evrelin.android.bean.RegisterRequest;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import app.api.ApiService;
import io.reactivex.Flowable;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Another account, on another device: it signs up on the backend stand-in through the app's own
 * ApiService, then calls it with its own token, and sends IM messages through the backend's
 * mailbox in the IM stand-in's format, so they reach the app as any other account's would.
 */
public final class Peer {
    public final LoginResponse login;
    public final ApiService api;

    private Peer(LoginResponse login, ApiService api) {
        this.login = login;
        this.api = api;
    }

    /** Signs a new account up with the given gender ("1" male, "2" female) and age. */
    public static Peer signUp(String gender, int age) {
        String[] token = {""};
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("Authorization", token[0]).build()))
                .build();
        ApiService api = new Retrofit.Builder().baseUrl(backend.Server.baseUrl() + "/").client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.createDefault()).build().create(ApiService.class);
        LoginResponse login = call(api.register(new RegisterRequest(gender, String.valueOf(age))));
        token[0] = login.accessToken;
        return new Peer(login, api);
    }

    /** The answer of a call that must succeed (business code 0). */
    public static <T> T call(Flowable<ApiResult<T>> request) {
        ApiResult<T> result = request.blockingFirst();
        if (result.getCode() != 0) {
            throw new IllegalStateException("backend answered " + result.getCode() + ": " + result.getMessage());
        }
        return result.getData();
    }

    /** Sends a text message to an IM account. */
    public void sendText(String toAccid, String text) throws Exception {
        JSONObject body = new JSONObject().put("uuid", UUID.randomUUID().toString()).put("type", "text")
                .put("time", System.currentTimeMillis()).put("content", text);
        post(toAccid, "msg", body.toString());
    }

    /** Posts one item to an account's mailbox, as the IM stand-in does. */
    public void post(String toAccid, String kind, String body) throws IOException {
        try {
            JSONObject item = new JSONObject().put("from", login.user.mD).put("token", login.imAccessToken)
                    .put("to", toAccid).put("kind", kind).put("body", body);
            HttpURLConnection connection = (HttpURLConnection) new URL(backend.Server.baseUrl() + "/_im/post").openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(item.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != 200) {
                throw new IOException("mailbox answered " + connection.getResponseCode());
            }
            connection.getInputStream().close();
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }
}
