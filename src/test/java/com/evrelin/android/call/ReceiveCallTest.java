/*
 * Has a CallPeer invite the signed-up user and checks three ways the app answers. A video
 * invitation shows the call screen in its incoming layout. In the background, a call notification
 * is posted whose dismissal sends a reject. A second invitation during ringing gets a busy reject,
 * and the first call later closes for no answer. The app's side is read from the activities
 * app.next returns, Robolectric's notification and activity shadows, and the signals the peer
 * receives.
 */
package com.evrelin.android.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evrelin.android.AppDriver;
import com.evrelin.android.R;
import com.evrelin.android.call.invited.CallInvitedManager;
import com.evrelin.android.ui.call.CallAActivity;
import com.evrelin.android.ui.call.CallVActivity;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import user.UserManager;

/**
 * C2, receiving a call: another device invites the user through the signalling service (the IM
 * stand-in's "signal" items); call.manager.CallManager hands the invitation to
 * CallInvitedManager, which opens the call screen, or, with the app in the background, posts
 * CallNotifier's full-screen notification, whose dismissal CallBroadcastReceiver turns into a
 * rejection.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiveCallTest extends CallTestBase {

    @Test
    public void invitationOpensTheCallScreen() throws Exception {
        CallPeer caller = CallPeer.signUp();
        Activity main = app.signUp();
        caller.invite(UserManager.getInstance().getImAccid(), ChannelType.VIDEO, "r" + System.nanoTime());

        Activity call = app.next(main);
        assertEquals(CallVActivity.class, call.getClass());
        // The incoming layout is shown and the outgoing one hidden, which is how the same screen
        // tells receiving apart from placing a call.
        assertEquals(View.VISIBLE, call.findViewById(R.id.include_call_in).getVisibility());
        assertEquals(View.GONE, call.findViewById(R.id.include_call_out).getVisibility());
        TextView name = call.findViewById(R.id.tv_nickname);
        assertTrue("the caller's name is shown",
                AppDriver.waitFor(() -> caller.peer.login.user.ne.contentEquals(name.getText()), 5000));
    }

    @Test
    public void inBackgroundANotificationRingsAndItsDismissalRejects() throws Exception {
        CallPeer caller = CallPeer.signUp();
        app.signUp();
        // The app is backgrounded before the invitation, so the notification path is taken.
        app.background();
        caller.invite(UserManager.getInstance().getImAccid(), ChannelType.AUDIO, "r" + System.nanoTime());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted asynchronously, so the test polls for the app's own
        // NOTIFICATION_ID before reading it.
        assertTrue(AppDriver.waitFor(() -> shadowOf(manager).getNotification(CallInvitedManager.NOTIFICATION_ID) != null, 5000));
        Notification notification = shadowOf(manager).getNotification(CallInvitedManager.NOTIFICATION_ID);
        assertEquals(Notification.CATEGORY_CALL, notification.category);
        // Reads the full-screen intent back from the PendingIntent's shadow. It must target the
        // audio call screen and carry the caller's accid as the invent_fromAccountId extra.
        Intent screen = shadowOf(notification.fullScreenIntent).getSavedIntent();
        assertEquals(CallAActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals(caller.accid, screen.getStringExtra("invent_fromAccountId"));
        // the call screen is also started directly
        assertEquals(CallAActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Sending the delete intent is what dismissing the notification triggers; the peer must
        // then receive a reject.
        notification.deleteIntent.send();
        assertTrue("dismissing rejects the invitation",
                AppDriver.waitFor(CallPeer.seen(() -> caller.signalFromApp("reject") != null), 5000));
    }

    @Test
    public void unansweredInvitationEndsAndASecondOneIsBusy() throws Exception {
        CallPeer caller = CallPeer.signUp();
        CallPeer other = CallPeer.signUp();
        Activity main = app.signUp();
        String me = UserManager.getInstance().getImAccid();
        caller.invite(me, ChannelType.VIDEO, "r" + System.nanoTime());
        Activity call = app.next(main);
        assertEquals(CallVActivity.class, call.getClass());

        // A second peer invites while the first screen is ringing. It must be turned down with
        // customInfo busy while the first call keeps ringing.
        other.invite(me, ChannelType.VIDEO, "r" + System.nanoTime());
        assertTrue("a second invitation is turned down as busy", AppDriver.waitFor(CallPeer.seen(() -> {
            JSONObject reject = other.signalFromApp("reject");
            return reject != null && "busy".equals(reject.optString("customInfo"));
        }), 5000));
        assertFalse("the call screen rings on", call.isFinishing());

        // 31 s of fake main-looper time pass without an answer, and by then the screen must have
        // closed with the no-answer toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(call.isFinishing());
        assertEquals(call.getString(R.string.call_no_answer), ShadowToast.getTextOfLatestToast());
    }
}
