/*
 * Stand-in for the NetEase NIM IM SDK: (internal) the client: login status, the services, and the backend mailbox it polls.
 */
package com.netease.nimlib.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver;
import com.netease.nimlib.sdk.mixpush.MixPushService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend keeps one mailbox per IM account and only relays: POST {base}/_im/login checks the
 * account and token, POST {base}/_im/post drops an item into another account's mailbox, and GET
 * {base}/_im/poll returns the items after a sequence number; POST {base}/_im/upload keeps an
 * attachment's file in the backend's media store, served at /media/NAME. {base} is the system
 * property api.base.url. Item kinds: "msg" (MessageImpl.toBody), "notify" ({"content": "..."}) and
 * "signal" (see SignallingServiceImpl).
 */
public final class SdkCore implements AuthService, AuthServiceObserver, SdkLifecycleObserver, MixPushService {
    /** The extra of a notification-tap intent that holds the push payload, a JSON string. */
    private static final String PAYLOAD_EXTRA = "payload";
    /**
     * Messages, notifications and signals arrive only through this poll of the backend mailbox, up
     * to this many ms late unless wakePoller cuts the wait short, where the SDK has them pushed
     * over its own connection to NetEase's servers.
     */
    private static final long POLL_MILLIS = 500;
    private static final SdkCore INSTANCE = new SdkCore();

    private final ExecutorService io = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "nim-io");
        thread.setDaemon(true);
        return thread;
    });
    private final Observers<StatusCode> statusObservers = new Observers<>();
    private final Observers<Boolean> initObservers = new Observers<>();
    private final Map<String, Long> cursors = new HashMap<>();
    private final Object wake = new Object();
    private final MsgServiceImpl msg = new MsgServiceImpl(this);
    private final SignallingServiceImpl signalling = new SignallingServiceImpl(this);
    private Context context;
    private Application countedApp;
    private boolean initDone;
    private int startedActivities = -1;
    private volatile StatusCode status = StatusCode.UNLOGIN;
    private volatile String account;
    private volatile String token;
    private Thread poller;
    private boolean woken;

    public static SdkCore get() {
        return INSTANCE;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public <T> T service(Class<T> clazz) {
        for (Object service : new Object[]{this, msg, signalling}) {
            if (clazz.isInstance(service)) {
                return clazz.cast(service);
            }
        }
        throw new IllegalArgumentException("no such service: " + clazz.getName());
    }

    public void init(Context context, LoginInfo info) {
        synchronized (this) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            if (this.context instanceof Application && this.context != countedApp) {
                countedApp = (Application) this.context;
                startedActivities = 0;
                countedApp.registerActivityLifecycleCallbacks(new ActivityCounter());
            }
            initDone = true;
        }
        post(() -> initObservers.notify(true));
        if (info != null && !TextUtils.isEmpty(info.getAccount())) {
            login(info);
        }
    }

    /** Started activities counted since init, or -1 before init. */
    public int startedActivities() {
        return startedActivities;
    }

    public StatusCode getStatus() {
        return status;
    }

    String account() {
        return account;
    }

    private void setStatus(StatusCode status) {
        if (this.status == status) {
            return;
        }
        this.status = status;
        post(() -> statusObservers.notify(status));
    }

    private static String baseUrl() {
        String base = System.getProperty("api.base.url");
        if (base == null || base.trim().isEmpty()) {
            return null;
        }
        base = base.trim();
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base;
    }

    /**
     * Unlike the SDK, which logs in to NetEase's servers, the account and token are checked only
     * by the backend named by api.base.url; without that property, or with a null LoginInfo, the
     * future fails at once with 414 and the status stays as it was.
     */
    @Override
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        PendingResult<LoginInfo> result = new PendingResult<>();
        String base = baseUrl();
        if (base == null || info == null) {
            Log.w("NIM", "login needs the system property api.base.url and a LoginInfo");
            result.fail(414);
            return result;
        }
        setStatus(StatusCode.LOGINING);
        io.execute(() -> {
            try {
                JSONObject response = request("POST", base + "/_im/login",
                        new JSONObject().put("accid", info.getAccount()).put("token", info.getToken()), null);
                if (response.optBoolean("ok")) {
                    synchronized (this) {
                        account = info.getAccount();
                        token = info.getToken();
                    }
                    setStatus(StatusCode.LOGINED);
                    startPoller();
                    result.success(info);
                } else {
                    stopSession();
                    setStatus(StatusCode.PWD_ERROR);
                    result.fail(response.optInt("code", 302));
                }
            } catch (IOException | JSONException e) {
                Log.w("NIM", "login failed", e);
                setStatus(StatusCode.NET_BROKEN);
                result.fail(415);
            }
        });
        return result;
    }

    @Override
    public void logout() {
        stopSession();
        setStatus(StatusCode.UNLOGIN);
    }

    private synchronized void stopSession() {
        account = null;
        token = null;
        poller = null;
        wakePoller();
    }

    private synchronized void startPoller() {
        if (poller == null) {
            poller = new Thread(this::pollLoop, "nim-poll");
            poller.setDaemon(true);
            poller.start();
        }
    }

    /** Asks the poller to fetch now instead of at the end of its wait. */
    private void wakePoller() {
        synchronized (wake) {
            woken = true;
            wake.notifyAll();
        }
    }

    private void pollLoop() {
        Thread self = Thread.currentThread();
        while (true) {
            String pollAccount;
            String pollToken;
            synchronized (this) {
                if (poller != self) {
                    return;
                }
                pollAccount = account;
                pollToken = token;
            }
            poll(pollAccount, pollToken);
            synchronized (wake) {
                try {
                    if (!woken) {
                        wake.wait(POLL_MILLIS);
                    }
                } catch (InterruptedException e) {
                    return;
                }
                woken = false;
            }
        }
    }

    private void poll(String pollAccount, String pollToken) {
        String base = baseUrl();
        if (base == null) {
            return;
        }
        long after = cursor(pollAccount);
        long[] serverNow = new long[1];
        try {
            JSONObject response = request("GET", base + "/_im/poll?accid=" + URLEncoder.encode(pollAccount, "UTF-8")
                    + "&token=" + URLEncoder.encode(pollToken == null ? "" : pollToken, "UTF-8") + "&after=" + after, null,
                    serverNow);
            synchronized (this) {
                if (!pollAccount.equals(account)) {
                    return;
                }
                if (!response.optBoolean("ok")) {
                    stopSession();
                    setStatus(StatusCode.PWD_ERROR);
                    return;
                }
            }
            JSONArray array = response.optJSONArray("items");
            List<JSONObject> items = new ArrayList<>();
            long last = after;
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                items.add(item);
                last = Math.max(last, item.optLong("seq"));
            }
            setCursor(pollAccount, last);
            synchronized (this) {
                if (pollAccount.equals(account)) {
                    setStatus(StatusCode.LOGINED);
                }
            }
            if (!items.isEmpty()) {
                post(() -> {
                    if (pollAccount.equals(account)) {
                        dispatch(items, serverNow[0]);
                    }
                });
            }
        } catch (IOException | JSONException e) {
            synchronized (this) {
                if (pollAccount.equals(account)) {
                    setStatus(StatusCode.NET_BROKEN);
                }
            }
        }
    }

    /**
     * On the main thread, in mailbox order; consecutive messages reach the observers together.
     * serverNow (the poll's Date header, 0 if none) dates the signals.
     */
    private void dispatch(List<JSONObject> items, long serverNow) {
        List<JSONObject> messages = new ArrayList<>();
        for (JSONObject item : items) {
            String kind = item.optString("kind");
            if ("msg".equals(kind)) {
                messages.add(item);
                continue;
            }
            msg.onMessages(messages);
            messages.clear();
            try {
                if ("notify".equals(kind)) {
                    msg.onNotification(item);
                } else if ("signal".equals(kind)) {
                    signalling.onSignal(item, serverNow);
                }
            } catch (JSONException e) {
                Log.w("NIM", "dropped an unreadable " + kind + " item " + item, e);
            }
        }
        msg.onMessages(messages);
    }

    /** Posts one item to the mailbox of the account to; done runs on the main thread with the server time. */
    void send(String to, String kind, String body, RequestCallback<Long> done) {
        send(to, kind, () -> body, done);
    }

    /** As send, with the body made on the io thread (after an attachment's upload there). */
    void send(String to, String kind, Callable<String> body, RequestCallback<Long> done) {
        String from;
        String fromToken;
        synchronized (this) {
            from = account;
            fromToken = token;
        }
        String base = baseUrl();
        io.execute(() -> {
            int code = 415;
            long time = 0;
            if (from != null && base != null) {
                try {
                    JSONObject response = request("POST", base + "/_im/post", new JSONObject().put("from", from)
                            .put("token", fromToken).put("to", to).put("kind", kind).put("body", body.call()), null);
                    code = response.optBoolean("ok") ? 200 : response.optInt("code", 500);
                    time = response.optLong("time");
                } catch (Exception e) {
                    Log.w("NIM", "send failed", e);
                }
            }
            int resultCode = code;
            long serverTime = time;
            post(() -> {
                if (resultCode == 200) {
                    done.onSuccess(serverTime);
                } else {
                    done.onFailed(resultCode);
                }
            });
            if (resultCode == 200) {
                wakePoller();
            }
        });
    }

    /** Uploads a file as the account signed in; its URL. On the io thread. */
    String upload(File file) throws IOException, JSONException {
        JSONObject response = request("POST", baseUrl() + "/_im/upload?accid=" + URLEncoder.encode(account, "UTF-8")
                + "&token=" + URLEncoder.encode(token, "UTF-8") + "&name=" + URLEncoder.encode(file.getName(), "UTF-8"), file, null);
        if (!response.optBoolean("ok")) {
            throw new IOException("upload refused: " + response.optInt("code"));
        }
        return response.getString("url");
    }

    /** Downloads a URL into a file, on the io thread; whether it worked. */
    boolean download(String url, File to) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(to)) {
                copy(in, out);
                return true;
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            Log.w("NIM", "download of " + url + " failed", e);
            to.delete();
            return false;
        }
    }

    /** Where received attachments are downloaded to. */
    public File storageDir() {
        File dir = new File(context.getCacheDir(), "nim");
        dir.mkdirs();
        return dir;
    }

    void io(Runnable task) {
        io.execute(task);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }

    /**
     * The JSON answer of a mailbox route, to a JSON body or a file's bytes; date[0] gets the
     * server's Date header (ms, 0 if none) when given.
     */
    private static JSONObject request(String method, String url, Object body, long[] date)
            throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(method);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type",
                        body instanceof File ? "application/octet-stream" : "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    if (body instanceof File) {
                        try (InputStream in = new FileInputStream((File) body)) {
                            copy(in, out);
                        }
                    } else {
                        out.write(body.toString().getBytes("UTF-8"));
                    }
                }
            }
            int code = connection.getResponseCode();
            if (date != null) {
                date[0] = connection.getDate();
            }
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in == null) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            try (InputStream stream = in) {
                copy(stream, text);
            }
            return new JSONObject(text.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }

    /** The last mailbox sequence number handled for the account, kept across restarts after init. */
    private long cursor(String forAccount) {
        synchronized (cursors) {
            Long seq = cursors.get(forAccount);
            if (seq == null) {
                SharedPreferences prefs = prefs();
                seq = prefs == null ? 0L : prefs.getLong("after_" + forAccount, 0L);
                cursors.put(forAccount, seq);
            }
            return seq;
        }
    }

    private void setCursor(String forAccount, long seq) {
        synchronized (cursors) {
            cursors.put(forAccount, seq);
        }
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putLong("after_" + forAccount, seq).apply();
        }
    }

    private SharedPreferences prefs() {
        Context c = context;
        return c == null ? null : c.getSharedPreferences("nim_mailbox", Context.MODE_PRIVATE);
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        statusObservers.register(observer, register);
    }

    /** Called once init has run; an observer registered after init is called at once. */
    @Override
    public void observeMainProcessInitCompleteResult(Observer<Boolean> observer, boolean register) {
        initObservers.register(observer, register);
        if (register && initDone) {
            post(() -> {
                if (initObservers.contains(observer)) {
                    observer.onEvent(true);
                }
            });
        }
    }

    @Override
    public boolean isFCMIntent(Intent intent) {
        return intent != null && intent.getStringExtra(PAYLOAD_EXTRA) != null;
    }

    @Override
    public String parseFCMPayload(Intent intent) {
        return intent.getStringExtra(PAYLOAD_EXTRA);
    }

    private final class ActivityCounter implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities = Math.max(0, startedActivities - 1);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
