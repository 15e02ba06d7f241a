/*
 * Checks that an incoming call invitation and its cancel, sent by a second account over the
 * signalling channel, are logged as report-log requests under the ReportLog tag. It also checks
 * that the report reaches the server's report endpoint and gets a 200 response. Robolectric's
 * ShadowLog is the shared state: it is cleared after each test and again once the IM client has
 * logged in, so only messages from the invitation onward are searched. The test follows the
 * activity chain until the call screen shows, then matches the logged request text against regex
 * patterns.
 */
package com.evrelin.android.settings;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.bean.ReportLogRequest;
import com.evrelin.android.ui.call.CallVActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.api.ApiService;
import callextra.CallExtraInfo;
import retrofit2.http.POST;
import user.UserManager;

/**
 * M5 logs: what the app reports of its call signalling (FirebaseReporter's report log) goes to
 * the server's log call, stamped with the time in GMT+08 and the default code 7758.
 */
@RunWith(RobolectricTestRunner.class)
public class LogReportTest {
    /**
     * Matches the whole toString of a logged invitation report; group 1 captures the date and time
     * after time=, in yyyy-MM-dd HH:mm:ss form, so that they can be parsed below.
     */
    private static final Pattern REPORT = Pattern.compile(
            "ReportLogRequest\\{type='roomListener', page='\\w+', code=7758, detail='time=([0-9-]+ [0-9:]+);onInvited .*");
    /**
     * The same shape for the cancel report, with no capture group, because only its presence is
     * checked.
     */
    private static final Pattern CANCEL = Pattern.compile(
            "ReportLogRequest\\{type='roomListener', page='\\w+', code=7758, detail='time=[0-9-]+ [0-9:]+;onCancelByUserId .*");

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /**
     * Clears captured log lines after each test so that logged() can't match a message left by an
     * earlier test.
     */
    @After
    public void clearLog() {
        ShadowLog.clear();
    }

    /** A call invitation from another account is reported, and the server takes the report; so is its cancel. */
    @Test
    public void incomingInvitationIsReported() throws Exception {
        Activity main = Steps.signUp();
        // Waits for the IM login so that the clear below drops the log lines written during login,
        // and so that the invitation can reach this account.
        assertTrue(AppDriver.waitFor(() -> NIMClient.getStatus() == StatusCode.LOGINED, 5000));
        ShadowLog.clear();
        Peer caller = Peer.signUp("2", 30);
        String me = UserManager.getInstance().getImAccid();
        // nanoTime makes the channel and request ids differ between tests that share the one
        // backend.
        String channelId = "ch" + System.nanoTime();
        String requestId = "r" + System.nanoTime();
        JSONObject channel = new JSONObject().put("id", channelId).put("type", ChannelType.VIDEO.getValue())
                .put("creator", caller.login.user.mD);
        caller.post(me, "signal", new JSONObject().put("event", "invite").put("channel", channel).put("requestId", requestId)
                .put("customInfo", new CallExtraInfo(caller.login.user.mD, "room" + requestId, "hi").toJson()).toString());

        // A one-element array lets the lambda replace the followed activity; follow is applied
        // again and again until the call screen is reached or 5000 ms pass, and the assertion then
        // names the activity actually reached.
        Activity[] shown = {main};
        AppDriver.waitFor(() -> (shown[0] = AppDriver.follow(shown[0])) instanceof CallVActivity, 5000);
        Activity call = shown[0];
        assertTrue(String.valueOf(call), call instanceof CallVActivity);

        String[] report = {null};
        // The lambda stores the matching message so that its fields can be read once the wait
        // ends.
        assertTrue(AppDriver.waitFor(() -> (report[0] = logged("ReportLog", REPORT)) != null, 5000));
        Matcher fields = REPORT.matcher(report[0]);
        assertTrue(fields.matches());
        // The stamp is parsed as GMT+08 in the US locale. A stamp written in another zone, for
        // example UTC, would come out eight hours from now and fail the one-minute window.
        SimpleDateFormat gmt8 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        gmt8.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        long stamped = gmt8.parse(fields.group(1)).getTime();
        assertTrue(fields.group(1), Math.abs(System.currentTimeMillis() - stamped) < 60_000);

        // The URL is built from the POST annotation on ApiService.reportLog, so the check follows
        // the path the interface declares; the http log must show a 200 for exactly that URL.
        String url = backend.Server.baseUrl()
                + ApiService.class.getMethod("reportLog", ReportLogRequest.class).getAnnotation(POST.class).value();
        assertTrue(AppDriver.waitFor(() -> logged("http", Pattern.compile(".*<-- 200 OK " + Pattern.quote(url) + " .*")) != null, 5000));

        // the caller gives up: that is reported too, and the call screen closes
        caller.post(me, "signal", new JSONObject().put("event", "cancel").put("channel", new JSONObject().put("id", channelId))
                .put("requestId", requestId).toString());
        assertTrue(AppDriver.waitFor(() -> logged("ReportLog", CANCEL) != null, 5000));
        // The cancel must also close the call screen, not only be reported.
        assertTrue(AppDriver.waitFor(call::isFinishing, 5000));
    }

    /** The first message logged under the tag that matches the pattern, or null. */
    private static String logged(String tag, Pattern pattern) {
        // Returns the first match, not the latest; matches() requires the whole message to fit the
        // pattern.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (pattern.matcher(item.msg).matches()) {
                return item.msg;
            }
        }
        return null;
    }
}
