/*
 * Drives MySubscriber through Recorder, a subclass that keeps whatever reaches onSuccess,
 * onFailure and onFinish, by subscribing it to one-item or error Flowables built here. The test
 * registers itself on the default EventBus around each test, so the LogoutEvents posted during a
 * run land in logouts. serverCodes feeds one ApiResult per code plus a plain value. localFailures
 * maps thrown exceptions to failure types through assertFailure. Toast checks read Robolectric's
 * ShadowToast, which is reset so that a later null means no new toast.
 */
package com.evrelin.android.baselib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.HttpException;
import com.braletro.slide.baselib.rxjava2.MySubscriber;
import com.evrelin.android.AppDriver;
import com.google.gson.JsonSyntaxException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import event.LogoutEvent;
import io.reactivex.Flowable;

/**
 * MySubscriber, the base of every request's subscriber: the server's business codes (0 success,
 * 1 session over, -1 retry, anything else an error with its code) and the local failures (no
 * network, timeout, unreadable JSON, the converter's HttpException, anything else), each ending
 * with onFinish.
 */
@RunWith(RobolectricTestRunner.class)
public class MySubscriberTest {
    /**
     * Filled by onLogout; JUnit builds a new instance for each test method, so each test starts
     * counting from zero.
     */
    private final List<LogoutEvent> logouts = new ArrayList<>();

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Before
    public void listen() {
        // EventBus.getDefault() is process-wide, so this instance must be unregistered after the
        // test, or it would keep collecting events from later tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus's default posting mode delivers on the posting thread, so a logout shows in the
     * list by the time run returns.
     */
    @Subscribe
    public void onLogout(LogoutEvent event) {
        logouts.add(event);
    }

    @Test
    public void serverCodes() {
        ApiResult<String> ok = result(0, "done");
        // Code 0 hands the same ApiResult instance to onSuccess, with no failure and exactly one
        // onFinish.
        Recorder<ApiResult<String>> success = run(Flowable.just(ok));
        assertSame(ok, success.value);
        assertNull(success.failure);
        assertEquals(1, success.finished);

        Recorder<ApiResult<String>> expired = run(Flowable.just(result(1, "Please log in again")));
        // Code 1 posts exactly one LogoutEvent and reports failure type 1 with the server's
        // message, but shows no toast.
        assertEquals(1, logouts.size());
        assertEquals(1, expired.failure.getType());
        assertEquals("Please log in again", expired.failure.getMessage());
        assertNull(expired.value);
        assertNull(ShadowToast.getTextOfLatestToast());

        Recorder<ApiResult<String>> retry = run(Flowable.just(result(-1, "busy")));
        // Queued work runs before the toast text is read. Code -1 shows the generic retry text and
        // leaves the logout count at 1.
        AppDriver.idle();
        assertEquals("Request failed, please try again", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, retry.failure.getType());
        assertEquals(1, logouts.size());

        // Clears the -1 toast, so the null at the end of this case proves that code 35 showed
        // none.
        ShadowToast.reset();
        Recorder<ApiResult<String>> refused = run(Flowable.just(result(35, "Members only")));
        assertEquals(35, refused.failure.getType());
        assertEquals("Members only", refused.failure.getMessage());
        assertNull(refused.value);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(1, logouts.size());

        // A value that is not an ApiResult goes straight to onSuccess; run is generic, so this
        // recorder is a Recorder<String>.
        Recorder<String> plain = run(Flowable.just("not an ApiResult"));
        assertEquals("not an ApiResult", plain.value);
        assertNull(plain.failure);
    }

    @Test
    public void localFailures() {
        // Both network failures map to type 2; Gson's and org.json's parse errors both map to 4;
        // any other exception maps to 3.
        assertFailure(new SocketTimeoutException("timeout"), 2);
        assertFailure(new UnknownHostException("no host"), 2);
        assertFailure(new JsonSyntaxException("bad json"), 4);
        assertFailure(new JSONException("bad json"), 4);
        assertFailure(new IllegalStateException("broken"), 3);
        // The converter's HttpException keeps the server's code, but code 1 there is no logout.
        assertFailure(new HttpException(1, "Please log in again"), 1);
        // None of the local failures logs out, including the HttpException carrying code 1.
        assertEquals(0, logouts.size());

        // An ApiException2 that is already built reaches onFailure as the same instance, not
        // wrapped.
        ApiException2 own = new ApiException2("own", 7);
        Recorder<String> passed = run(Flowable.error(own));
        assertSame(own, passed.failure);
        assertEquals(1, passed.finished);
    }

    private void assertFailure(Throwable error, int type) {
        Recorder<String> recorder = run(Flowable.error(error));
        // error.toString() becomes the assertion message, so a failure names the exception that
        // mapped wrongly.
        assertEquals(error.toString(), type, recorder.failure.getType());
        assertNull(recorder.value);
        assertEquals(1, recorder.finished);
    }

    /**
     * The data is always "data", so only the code and the message differ between cases.
     */
    private static ApiResult<String> result(int code, String message) {
        ApiResult<String> result = new ApiResult<>();
        result.setCode(code);
        result.setMessage(message);
        result.setData("data");
        return result;
    }

    private static <T> Recorder<T> run(Flowable<T> flowable) {
        Recorder<T> recorder = new Recorder<>();
        // Flowable.just and Flowable.error with no scheduler emit on the subscribing thread, so
        // the recorder is complete when subscribe returns.
        flowable.subscribe(recorder);
        return recorder;
    }

    /** A subscriber as the app's presenters write them, keeping what reached each callback. */
    private static final class Recorder<T> extends MySubscriber<T> {
        T value;
        ApiException2 failure;
        /**
         * A counter rather than a flag, so a second onFinish call would show as 2.
         */
        int finished;

        @Override
        protected void onSuccess(T t) {
            value = t;
        }

        @Override
        protected void onFailure(ApiException2 e) {
            failure = e;
        }

        @Override
        protected void onFinish() {
            finished++;
        }
    }
}
