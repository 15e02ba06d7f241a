/*
 * Sends CallAttachment messages from a CallPeer and checks which screen they ring on and how that
 * screen ends. The cases are answering up to the membership screen, declining, running out of ring
 * time, and a message without a clip. That last one rings on the ordinary audio call screen, and
 * answering it turns into a reject whose requestId ends in custom_call. Each screen is taken with
 * app.next from the main activity, and destroyFinished clears a closed one before the next
 * message.
 */
package com.evrelin.android.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.evrelin.android.AppDriver;
import com.evrelin.android.R;
import com.evrelin.android.im.custom_attachment.CallAttachment;
import com.evrelin.android.ui.buy.BuyMemberInfoActivity;
import com.evrelin.android.ui.call.CallAActivity;
import com.evrelin.android.ui.call_fake.CallVFakeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import message.types.MediaType;
import user.UserManager;

/**
 * C4, the scripted video call: a chat message with a CallAttachment (CallMessageNotifier,
 * FakeCallManager) rings as a video call from its sender, playing the attached clip once
 * answered; a non-member's answer (getUserVideoStatus) ends at the membership screen. Unanswered,
 * the call ends after the attachment's time (CallOverByCidEvent). Without a clip the message rings
 * on the ordinary call screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptedCallTest extends CallTestBase {

    /**
     * One MediaType value fills mediaType, type and channelType alike. The ring time goes into
     * status, which the tests treat as the seconds until an unanswered call ends.
     */
    private static CallAttachment call(MediaType media, String videoUrl, int videoSeconds, int ringSeconds) {
        CallAttachment attachment = new CallAttachment();
        attachment.mediaType = media.getType();
        attachment.type = media.getType();
        attachment.channelType = media.getType();
        attachment.videoUrl = videoUrl;
        attachment.videoDuration = videoSeconds;
        attachment.status = ringSeconds;
        return attachment;
    }

    @Test
    public void answeringAScriptedVideoCallEndsAtMembership() throws Exception {
        CallPeer caller = CallPeer.signUp();
        Activity main = app.signUp();
        caller.sendCustom(UserManager.getInstance().getImAccid(), call(MediaType.VIDEO, caller.uploadVideo(), 40, 60));

        Activity call = app.next(main);
        assertEquals(CallVFakeActivity.class, call.getClass());
        assertEquals(caller.peer.login.user.ne, ((TextView) call.findViewById(R.id.tv_nickname)).getText().toString());
        // A 40 s clip still shows 15 on the countdown, so the free time shown is held at 15 s
        // rather than following the clip's length.
        assertEquals("the free time is at most 15 s", "15", ((TextView) call.findViewById(R.id.tv_countdown)).getText().toString());

        call.findViewById(R.id.btn_answer).performClick();
        assertEquals(BuyMemberInfoActivity.class, app.next(call).getClass());
    }

    @Test
    public void aScriptedCallEndsWhenDeclinedOrWhenItsTimeIsUp() throws Exception {
        CallPeer caller = CallPeer.signUp();
        Activity main = app.signUp();
        String me = UserManager.getInstance().getImAccid();
        String clip = caller.uploadVideo();

        caller.sendCustom(me, call(MediaType.VIDEO, clip, 10, 60));
        Activity declined = app.next(main);
        assertEquals(CallVFakeActivity.class, declined.getClass());
        // Declining finishes the screen at once with no wait. destroyFinished then clears it so
        // that app.next finds the second screen.
        declined.findViewById(R.id.btn_decline).performClick();
        assertTrue(declined.isFinishing());
        app.destroyFinished();

        // The same clip with a 1 s ring time, so the unanswered screen must close well within the
        // 5 s wait.
        caller.sendCustom(me, call(MediaType.VIDEO, clip, 10, 1));
        Activity unanswered = app.next(main);
        assertEquals(CallVFakeActivity.class, unanswered.getClass());
        assertTrue("closed after its 1 s", AppDriver.waitFor(unanswered::isFinishing, 5000));
    }

    @Test
    public void aScriptedCallWithoutClipRingsOnTheCallScreen() throws Exception {
        CallPeer caller = CallPeer.signUp();
        Activity main = app.signUp();
        app.grantCallPermissions();
        // An empty videoUrl with audio media makes the message ring on CallAActivity instead of
        // the scripted screen. This is why call permissions are granted beforehand.
        caller.sendCustom(UserManager.getInstance().getImAccid(), call(MediaType.AUDIO, "", 0, 60));

        Activity call = app.next(main);
        assertEquals(CallAActivity.class, call.getClass());
        call.findViewById(R.id.iv_accept).performClick();
        assertEquals(BuyMemberInfoActivity.class, app.next(call).getClass());
        JSONObject[] reject = {null};
        assertTrue("a non-member's answer turns the scripted call down", AppDriver.waitFor(
                CallPeer.seen(() -> (reject[0] = caller.signalFromApp("reject")) != null), 5000));
        // The reject's requestId ends in custom_call because this call came from a chat message,
        // not from an invitation the peer sent.
        assertTrue(reject[0].getString("requestId").endsWith("custom_call"));
    }
}
