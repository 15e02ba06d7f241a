package com.evrelin.android.baselib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.braletro.slide.baselib.http.ApiConfig;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.user.UserAgent;
import com.evrelin.android.AppDriver;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.bean.UserInfoByIMIdRequest;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.api.ApiService;
import user.UserManager;

/**
 * What RetrofitManager's services put on every request: the signed-in user's token, read anew for
 * each request, and the device headers (phone model, language, advertising id, user agent), with
 * the body re-sent as an encoded JSON POST. The logging service sends neither token nor headers.
 *
 * The headers are seen by a recording proxy started by the test, which hands each request on to
 * the backend stand-in and its answer back. RetrofitManager reads ApiConfig.baseUrl only when it
 * is constructed, and each construction replaces the process-wide Retrofit instances that
 * getInstance().createService hands out; so the test points ApiConfig.baseUrl at the proxy,
 * constructs a RetrofitManager, makes the app's calls through getInstance(), and in the end puts
 * the base URL back and constructs one again, leaving the services as the app built them.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrofitManagerTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void tokenAndHeadersOnEveryRequest() throws Exception {
        AppDriver.signUp();
        String token = UserManager.getInstance().getToken();
        String accid = UserManager.getInstance().getImAccid();
        assertFalse(token.isEmpty());
        Proxy proxy = new Proxy(backend.Server.baseUrl());
        String appBaseUrl = ApiConfig.baseUrl;
        try {
            ApiConfig.baseUrl = proxy.url();
            new RetrofitManager();
            ApiService api = RetrofitManager.getInstance().createService(ApiService.class);

            ApiResult<List<UserBean>> found = api.getUsersByImId(new UserInfoByIMIdRequest(accid)).blockingFirst();
            assertEquals(0, found.getCode());
            assertEquals(accid, found.getData().get(0).mD);
            Recorded request = proxy.requests.get(0);
            assertEquals("POST", request.method);
            assertEquals(token, request.headers.getFirst("Authorization"));
            assertEquals(Build.MODEL, request.headers.getFirst("X-Phone-Model"));
            assertEquals(Locale.getDefault().getLanguage(), request.headers.getFirst("lang"));
            assertNotNull(request.headers.getFirst("X-Aaid"));
            assertEquals(UserAgent.getInstance().getUserAgent(), request.headers.getFirst("User-Agent"));
            assertTrue(request.headers.getFirst("User-Agent").startsWith("kumi/"));
            assertEquals("application/json", request.headers.getFirst("Content-Type"));
            assertTrue(request.body, request.body.contains(accid));

            // A new token is used from the next request on; one the server doesn't know is code 1.
            UserManager.getInstance().saveAccessToken("no-such-session");
            ApiResult<UserBean> refused = api.getUserDetail().blockingFirst();
            assertEquals("no-such-session", proxy.requests.get(1).headers.getFirst("Authorization"));
            assertEquals(1, refused.getCode());

            try {
                RetrofitManager.getInstance().createLoggingService(ApiService.class).getUserDetail().blockingFirst();
            } catch (RuntimeException ignored) {
                // Its answer isn't decoded: only the request matters here.
            }
            Recorded plain = proxy.requests.get(2);
            assertNull(plain.headers.getFirst("Authorization"));
            assertNull(plain.headers.getFirst("X-Phone-Model"));
        } finally {
            ApiConfig.baseUrl = appBaseUrl;
            new RetrofitManager();
            proxy.stop();
        }
    }

    private static final class Recorded {
        String method;
        Headers headers;
        String body;
    }

    /** Records each request, then hands it on to the backend stand-in and its answer back. */
    private static final class Proxy {
        final List<Recorded> requests = new ArrayList<>();
        private final HttpServer server;
        private final String target;

        Proxy(String target) throws IOException {
            this.target = target;
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", this::handle);
            server.start();
        }

        String url() {
            return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
        }

        void stop() {
            server.stop(0);
        }

        private void handle(HttpExchange exchange) throws IOException {
            Recorded request = new Recorded();
            request.method = exchange.getRequestMethod();
            request.headers = exchange.getRequestHeaders();
            byte[] body = read(exchange.getRequestBody());
            request.body = new String(body, StandardCharsets.UTF_8);
            synchronized (requests) {
                requests.add(request);
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(target + exchange.getRequestURI()).openConnection();
            connection.setRequestMethod(request.method);
            for (String name : new String[]{"Authorization", "Content-Type"}) {
                if (request.headers.getFirst(name) != null) {
                    connection.setRequestProperty(name, request.headers.getFirst(name));
                }
            }
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            byte[] answer = in == null ? new byte[0] : read(in);
            if (connection.getContentType() != null) {
                exchange.getResponseHeaders().set("Content-Type", connection.getContentType());
            }
            exchange.sendResponseHeaders(code, answer.length == 0 ? -1 : answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        }

        private static byte[] read(InputStream in) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream stream = in) {
                byte[] buffer = new byte[8192];
                for (int n; (n = stream.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            return bytes.toByteArray();
        }
    }
}
