/*
 * Sends audio and video invitations from a signed-up CallPeer to the signed-up app and checks what
 * each choice on the call screen sends back. The three cases are reporting and then declining,
 * answering up to the membership screen followed by the caller's cancel, and refusing the
 * microphone. Each test signs up the peer, then the app's user, then sets permissions and sends
 * the invitation, so app.next finds the call screen on top of the main activity. Results on the
 * peer's side arrive asynchronously, so they are polled through CallPeer.seen and
 * AppDriver.waitFor with a 5000 ms limit.
 */
package com.evrelin.android.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.android.AppDriver;
import com.evrelin.android.R;
import com.evrelin.android.call.order.CallOrderStatus;
import com.evrelin.android.ui.buy.BuyMemberInfoActivity;
import com.evrelin.android.ui.call.CallAActivity;
import com.evrelin.android.ui.call.CallSmallWindowRequestActivity;
import com.evrelin.android.ui.call.CallVActivity;
import com.evrelin.android.ui.call.adapter.QuickTextAdapter;
import com.evrelin.android.ui.call.dialog.CallSendMsgDialog;
import com.evrelin.android.ui.tipoff.TipOffDialog;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import callextra.CallExtraInfo;
import user.UserManager;

/**
 * C3, the call screens (CallAActivity, CallVActivity over BaseCallFrameActivity): answering,
 * turning down and the caller's cancel of an incoming call, seen from the other device's mailbox.
 * Answering, and placing a call, end at the membership gate (the backend stand-in lets no call
 * through its check without membership), which is where these tests end.
 */
@RunWith(RobolectricTestRunner.class)
public class CallScreenTest extends CallTestBase {
    /**
     * Integer code of the video channel, compared against the type field of the peer's call
     * records in recorded.
     */
    private static final int VIDEO = ChannelType.VIDEO.getValue();
    /**
     * Status code a turned-down call carries in a call record; the first test waits for a video
     * record with this status.
     */
    private static final int REJECTED = CallOrderStatus.Status_Rejected.getCode();

    private static JSONObject invitation(CallPeer peer) {
        JSONObject[] found = {null};
        assertTrue("the peer is invited", AppDriver.waitFor(CallPeer.seen(() -> (found[0] = peer.signalFromApp("invite")) != null), 5000));
        return found[0];
    }

    /**
     * Polls the peer's call records for up to 5 s until one has both the given status and the
     * video type, so an audio record with the same status does not count. On timeout it returns
     * false rather than failing, and the caller wraps it in assertTrue with its own message.
     */
    private static boolean recorded(CallPeer peer, int status) {
        return AppDriver.waitFor(CallPeer.seen(() -> {
            for (JSONObject record : peer.callRecords()) {
                if (record.getInt("status") == status && record.getInt("type") == VIDEO) {
                    return true;
                }
            }
            return false;
        }), 5000);
    }

    /**
     * Resolves a string resource through the application, so the expected toast texts follow the
     * app's resources.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void reportThenRejectAnIncomingVideoCall() throws Exception {
        CallPeer caller = CallPeer.signUp();
        Activity main = app.signUp();
        app.grantCallPermissions();
        // A requestId built from System.nanoTime keeps each invitation distinct from earlier ones
        // in the same run.
        caller.invite(UserManager.getInstance().getImAccid(), ChannelType.VIDEO, "r" + System.nanoTime());
        Activity call = app.next(main);
        assertEquals(CallVActivity.class, call.getClass());
        // Waits up to 5 s for the nickname view to show the caller's ne value before the report
        // button is used.
        AppDriver.waitFor(() -> caller.peer.login.user.ne.contentEquals(
                ((TextView) call.findViewById(R.id.tv_nickname)).getText()), 5000);

        call.findViewById(R.id.iv_tip_off).performClick();
        AppDriver.idle();
        // The looper is idled first so the dialog's show transaction has run and the fragment can
        // be found on the call screen.
        TipOffDialog report = CallDriver.fragment(call, TipOffDialog.class);
        assertNotNull(report);
        // Clicks the first reason in the dialog's list (position 0); the success toast confirms
        // the report went through.
        CallDriver.click(report.getDialog().findViewById(R.id.rv_data), 0);
        assertTrue(AppDriver.waitFor(() -> text(R.string.Report_success).equals(ShadowToast.getTextOfLatestToast()), 5000));

        // The screen still takes the decline after a report; the peer must then see both a reject
        // signal and a rejected video record.
        call.findViewById(R.id.iv_reject).performClick();
        assertTrue(AppDriver.waitFor(call::isFinishing, 5000));
        assertTrue(AppDriver.waitFor(CallPeer.seen(() -> caller.signalFromApp("reject") != null), 5000));
        assertTrue("a declined call is recorded in the chat", recorded(caller, REJECTED));
    }

    @Test
    public void answeringAnAudioCallEndsAtMembershipAndTheCallerMayCancel() throws Exception {
        CallPeer caller = CallPeer.signUp();
        Activity main = app.signUp();
        app.grantCallPermissions();
        String me = UserManager.getInstance().getImAccid();
        String requestId = "r" + System.nanoTime();
        String channel = caller.invite(me, ChannelType.AUDIO, requestId);
        Activity call = app.next(main);
        assertEquals(CallAActivity.class, call.getClass());

        // Accepting ends at the membership screen, which opens on top while the call screen stays
        // open and no reject is sent. This keeps the invitation live for the cancel below.
        call.findViewById(R.id.iv_accept).performClick();
        assertEquals(BuyMemberInfoActivity.class, app.next(call).getClass());
        assertFalse("the invitation stays open", call.isFinishing());
        assertNull(caller.signalFromApp("reject"));

        // The cancel reuses the invitation's channel and requestId, which ties it to this call;
        // the screen then closes with the call_end toast.
        caller.signal(me, "cancel", channel, ChannelType.AUDIO, requestId, null);
        assertTrue(AppDriver.waitFor(call::isFinishing, 5000));
        assertEquals(text(R.string.call_end), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anIncomingCallAsksForTheMicrophoneAndIsTurnedDownWithoutIt() throws Exception {
        CallPeer caller = CallPeer.signUp();
        Activity main = app.signUp();
        app.grantCallPermissions();
        // The microphone is denied after grantCallPermissions, so it is the only permission
        // missing when the invitation arrives.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        caller.invite(UserManager.getInstance().getImAccid(), ChannelType.AUDIO, "r" + System.nanoTime());
        Activity call = app.next(main);
        assertEquals(CallAActivity.class, call.getClass());

        // The camera and media are allowed, the microphone not: the screen asks for it.
        ShadowActivity.PermissionsRequest ask = shadowOf(call).getLastRequestedPermission();
        assertNotNull("the call screen asks for the microphone", ask);
        assertTrue(Arrays.asList(ask.requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));

        // Refused: the call ends and the caller is turned down.
        int[] refused = new int[ask.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        // Delivers the refusal by calling the activity's callback directly with the request's own
        // code, as the system would after the user declines.
        call.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, refused);
        assertTrue(AppDriver.waitFor(call::isFinishing, 5000));
        assertTrue(AppDriver.waitFor(CallPeer.seen(() -> caller.signalFromApp("reject") != null), 5000));
    }

}
