/*
 * Drives the signed-up app end to end against a backend started once per class, with other
 * accounts as Peers whose messages arrive through the NIM client. Banners are found as extra views
 * in an activity's content frame, and notifications through Robolectric's shadow
 * NotificationManager. A tap is replayed by starting the tip's saved Intent and following each
 * launch until the chat screen opens. The chat's peer is then read from its "user" extra. Each
 * test must start from newProcess, which resets singleton state by reflection and registers
 * StartedActivities to fill the started set.
 */
package com.evrelin.android.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.im.custom_attachment.CallBackKey;
import com.evrelin.android.im.tips.ActivityTracker;
import com.evrelin.android.im.tips.MessageTipManager;
import com.evrelin.android.ui.buy.BuyDiamondActivity;
import com.evrelin.android.ui.news_detail.NewsDetailActivity;
import com.evrelin.android.ui.splash.StartUpPageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MsgService;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import user.UserManager;

/**
 * N12, from the app's start (a signed-up user on the main screen, another account's message
 * arriving): a non-member gets an in-app banner with the sender and the text, at most one per 15
 * seconds, none over a buy screen; with the app in the background a system
 * notification comes instead. A tap on either opens the chat with the sender (P2). A system notice
 * (CallBackKey) is always a notification, whose tap opens the chat the notice names.
 *
 * MessageTipManager is a process singleton, while Robolectric gives each test a new Application in
 * the same process: each test first clears the started-activity count and the last banner time
 * that earlier tests left in it, as a new process starts them. The 15-second gap is measured on
 * the wall clock, so "15 seconds later" moves the last banner time back by 15 seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTipTest {
    /**
     * Filled by StartedActivities in start order, with duplicates dropped. The background test
     * stops every screen in it to send the app to the background.
     */
    private final Set<Activity> started = new LinkedHashSet<>();

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Before
    public void newProcess() throws Exception {
        AppDriver.closeAll();
        field(ActivityTracker.class, "startedCount").setInt(MessageTipManager.getInstance(), 0);
        field(MessageTipManager.class, "lastTipTime").setLong(MessageTipManager.getInstance(), 0);
        // Registered on each test's new Application, so the set holds only activities started
        // after this point.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new StartedActivities());
    }

    @Test
    public void bannerForNonMemberAtMostEvery15Seconds() throws Exception {
        Activity main = signUp();
        Peer first = peerWithAvatar();
        Peer second = peerWithAvatar();

        // The first banner sets lastTipTime. The message that follows, sent well within 15
        // seconds, must therefore show nothing; waitFor returning false after 2 s is the expected
        // result.
        send(first, "hello there");
        assertTrue(AppDriver.waitFor(() -> banner(main, first) != null, 5000));
        assertEquals("hello there", text(banner(main, first), R.id.tv_desc));

        send(second, "hi");
        assertFalse(AppDriver.waitFor(() -> banner(main, second) != null, 2000));

        // If the first banner set lastTipTime to T, it now reads T−15000, so a message at T+Δ sees
        // a gap of 15000+Δ ms and may show a banner.
        fifteenSecondsPass();
        send(second, "still there?");
        assertTrue(AppDriver.waitFor(() -> banner(main, second) != null, 5000));
        assertEquals("still there?", text(banner(main, second), R.id.tv_desc));

        banner(main, second).performClick();
        Activity chat = openChat(main);
        // Compares the chat's user mD with the sender's mD, so the banner opened the second
        // sender's chat and not the first's.
        assertEquals(second.login.user.mD, chatPeer(chat));
    }

    @Test
    public void noBannerOverABuyScreen() throws Exception {
        Activity main = signUp();
        Peer peer = peerWithAvatar();
        send(peer, "hello there");
        assertTrue(AppDriver.waitFor(() -> banner(main, peer) != null, 5000));
        // Clears the gap first, so a missing banner below can only come from the buy screen.
        fifteenSecondsPass();

        main.findViewById(R.id.fl_menu3).performClick();
        AppDriver.idle();
        main.findViewById(R.id.iv_diamond_bg).performClick();
        Activity buy = AppDriver.follow(main);
        // Fails here if the tap on iv_diamond_bg started anything but BuyDiamondActivity.
        assertEquals(BuyDiamondActivity.class, buy.getClass());
        send(peer, "are you there?");
        // main already holds the first banner, so more than one there, or any on the buy screen,
        // would be a new tip.
        assertFalse(AppDriver.waitFor(() -> banner(buy, peer) != null || banners(main).size() > 1, 2000));
    }

    @Test
    public void notificationWhenInBackground() throws Exception {
        Activity main = signUp();
        Peer peer = peerWithAvatar();
        // The user leaves the app: each of its screens pauses and stops.
        for (Activity activity : new ArrayList<>(started)) {
            // Iterates over a copy because onActivityStopped removes each activity from started
            // during this loop.
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(activity);
        }
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        send(peer, "hello there");
        assertTrue(AppDriver.waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty(), 5000));
        assertTrue(banners(main).isEmpty());
        // Only the first posted notification is checked; a later tip would not change the test's
        // result.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The title is the sender's ne, the same name the banner shows in tv_nickname.
        assertEquals(peer.login.user.ne, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("hello there", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The PendingIntent's saved Intent is what a tap would start. It targets the start-up
        // screen, which must pass the chat on.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(StartUpPageActivity.class.getName(), tap.getComponent().getClassName());
        // Builds the start-up screen with the tapped Intent, as the system would start it, then
        // follows its launches.
        Activity chat = openChat(Robolectric.buildActivity(StartUpPageActivity.class, tap).setup().get());
        assertEquals(peer.login.user.mD, chatPeer(chat));
    }

    @Test
    public void systemNoticeNotifiesAndOpensTheChatItNames() throws Exception {
        Activity main = signUp();
        Peer system = Peer.signUp("1", 30);
        Peer named = Peer.signUp("2", 25);
        CallBackKey key = new CallBackKey();
        key.page = "chat";
        // The notice names a different account than its sender, so the final check shows the tap
        // follows the notice and not the sender.
        key.userId = named.login.user.mD;
        // A custom message whose attach is the CallBackKey JSON. pushContent and payload.pushTitle
        // are what the assertions below expect as the notification's text and title.
        JSONObject body = new JSONObject().put("uuid", UUID.randomUUID().toString()).put("type", "custom")
                .put("time", System.currentTimeMillis()).put("attach", key.toJson(true))
                .put("pushContent", "Someone likes you").put("payload", new JSONObject().put("pushTitle", "News"));
        system.post(UserManager.getInstance().getImAccid(), "msg", body.toString());
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);

        assertTrue(AppDriver.waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty(), 5000));
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("News", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Someone likes you", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        Activity chat = openChat(Robolectric.buildActivity(StartUpPageActivity.class, tap).setup().get());
        // The chat opened is the named account's, not the system sender's.
        assertEquals(named.login.user.mD, chatPeer(chat));
    }

    private static Activity signUp() {
        Activity main = AppDriver.signUp();
        // Waits up to 10 s; the assert after it makes a timeout fail on the status seen.
        AppDriver.waitFor(() -> NIMClient.getStatus() == StatusCode.LOGINED, 10000);
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        return main;
    }

    /** Another account with a profile picture: the tips show the sender's picture. */
    private static Peer peerWithAvatar() throws Exception {
        Peer peer = Peer.signUp("2", 25);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A new TYPE_INT_RGB image has all pixels zero, so this is a plain black 40×40 PNG.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        // Uploaded as the multipart part "icon"; Peer.call makes the upload complete before the
        // peer sends anything.
        Peer.call(peer.api.uploadIcon(MultipartBody.Part.createFormData("icon", "me.png",
                RequestBody.create(MediaType.parse("image/png"), png.toByteArray()))));
        return peer;
    }

    /** Sends a text to the app's user and waits until the app has it. */
    private static void send(Peer peer, String text) throws Exception {
        MsgService messages = NIMClient.getService(MsgService.class);
        // Arrival is detected as a rise in the total unread count over its value before sending.
        int unread = messages.getTotalUnreadCount();
        peer.sendText(UserManager.getInstance().getImAccid(), text);
        assertTrue(AppDriver.waitFor(() -> messages.getTotalUnreadCount() > unread, 5000));
    }

    private static void fifteenSecondsPass() throws Exception {
        Field last = field(MessageTipManager.class, "lastTipTime");
        // Subtracts 15 * 1000 = 15000 ms from whatever the last banner time is.
        last.setLong(MessageTipManager.getInstance(), last.getLong(MessageTipManager.getInstance()) - 15 * 1000);
    }

    /** The banners laid over an activity's content. */
    private static List<View> banners(Activity activity) {
        List<View> found = new ArrayList<>();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Starts at 1, skipping child 0, the activity's own layout, so only overlays added later
        // are counted. A child counts as a banner only if it has both iv_avatar and tv_desc.
        for (int i = 1; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child.findViewById(R.id.iv_avatar) != null && child.findViewById(R.id.tv_desc) != null) {
                found.add(child);
            }
        }
        return found;
    }

    private static View banner(Activity activity, Peer from) {
        for (View banner : banners(activity)) {
            // Matches by nickname text. The first match is returned, and null when none matches,
            // which is what the waitFor lambdas poll for.
            if (from.login.user.ne.equals(text(banner, R.id.tv_nickname))) {
                return banner;
            }
        }
        return null;
    }

    private static String text(View parent, int id) {
        // Expects the id to exist under parent and be a TextView; otherwise the call throws.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Follows the launch that a tap on a tip starts until the chat screen is open. */
    private static Activity openChat(Activity from) {
        // One-element array because the lambda can only capture effectively final locals. Each
        // poll replaces it with follow's result until NewsDetailActivity, which these tests take
        // as the chat screen.
        Activity[] shown = {from};
        assertTrue(AppDriver.waitFor(() -> (shown[0] = AppDriver.follow(shown[0])) instanceof NewsDetailActivity, 5000));
        return shown[0];
    }

    private static String chatPeer(Activity chat) {
        com.evrelin.android.bean.UserBean user = chat.getIntent().getParcelableExtra("user");
        // The failure message lists the Intent's extra keys, so a missing "user" shows what was
        // passed instead.
        assertNotNull(chat.getIntent().getExtras().keySet().toString(), user);
        return user.mD;
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        // getDeclaredField finds only fields declared on type itself, not inherited ones. That is
        // why startedCount is looked up on ActivityTracker while being set on the
        // MessageTipManager instance.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** The activities started and not stopped since the test began. */
    private final class StartedActivities implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            started.add(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            started.remove(activity);
        }

        /**
         * The remaining callbacks are required by the interface and do nothing.
         */
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
