package com.evrelin.android.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.android.AppDriver;
import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import callextra.CallExtraInfo;
import model.CallUser;
import user.UserManager;

/**
 * C3, the call screens (CallAActivity, CallVActivity over BaseCallFrameActivity): answering,
 * turning down, cancelling and the end of a call, seen from the other device's mailbox and RTC
 * engine. The backend stand-in lets no call through its check (no membership, no diamonds), so
 * an outgoing call screen is opened here as call.CallManager opens it when a call is allowed; a
 * connected call then meets the per-minute charge, which a non-member can't pay (code 35).
 */
@RunWith(RobolectricTestRunner.class)
public class CallScreenTest extends CallTestBase {
    private static final int VIDEO = ChannelType.VIDEO.getValue();
    private static final int CANCELED = CallOrderStatus.Status_Canceled.getCode();
    private static final int REJECTED = CallOrderStatus.Status_Rejected.getCode();
    private static final int TIMEOUT = CallOrderStatus.Status_Timeout.getCode();
    private static final int BUSY = CallOrderStatus.Status_Busy.getCode();

    /** The video call screen for peer, as call.CallManager starts it once the call is allowed. */
    private Activity callOut(Activity from, CallPeer peer) {
        UserBean user = peer.peer.login.user;
        CallUser callUser = new CallUser();
        callUser.imId = user.mD;
        callUser.userId = (int) user.d;
        callUser.nickname = user.ne;
        CallVActivity.start(from, callUser);
        Activity call = app.follow(from);
        assertEquals(CallVActivity.class, call.getClass());
        return call;
    }

    private static JSONObject invitation(CallPeer peer) {
        JSONObject[] found = {null};
        assertTrue("the peer is invited", AppDriver.waitFor(CallPeer.seen(() -> (found[0] = peer.signalFromApp("invite")) != null), 5000));
        return found[0];
    }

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

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void reportThenRejectAnIncomingVideoCall() throws Exception {
        CallPeer caller = CallPeer.signUp();
        Activity main = app.signUp();
        app.grantCallPermissions();
        caller.invite(UserManager.getInstance().getImAccid(), ChannelType.VIDEO, "r" + System.nanoTime());
        Activity call = app.next(main);
        assertEquals(CallVActivity.class, call.getClass());
        AppDriver.waitFor(() -> caller.peer.login.user.ne.contentEquals(
                ((TextView) call.findViewById(R.id.tv_nickname)).getText()), 5000);

        call.findViewById(R.id.iv_tip_off).performClick();
        AppDriver.idle();
        TipOffDialog report = CallDriver.fragment(call, TipOffDialog.class);
        assertNotNull(report);
        CallDriver.click(report.getDialog().findViewById(R.id.rv_data), 0);
        assertTrue(AppDriver.waitFor(() -> text(R.string.Report_success).equals(ShadowToast.getTextOfLatestToast()), 5000));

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

        call.findViewById(R.id.iv_accept).performClick();
        assertEquals(BuyMemberInfoActivity.class, app.next(call).getClass());
        assertFalse("the invitation stays open", call.isFinishing());
        assertNull(caller.signalFromApp("reject"));

        caller.signal(me, "cancel", channel, ChannelType.AUDIO, requestId, null);
        assertTrue(AppDriver.waitFor(call::isFinishing, 5000));
        assertEquals(text(R.string.call_end), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancellingAnOutgoingCall() throws Exception {
        CallPeer callee = CallPeer.signUp();
        Activity main = app.signUp();
        app.grantCallPermissions();
        Activity call = callOut(main, callee);
        JSONObject invitation = invitation(callee);
        assertEquals(VIDEO, invitation.getJSONObject("channel").getInt("type"));
        assertNotNull("the invitation names the RTC channel",
                CallExtraInfo.parse(invitation.getString("customInfo")).rtcChannelName);

        call.findViewById(R.id.iv_cancel).performClick();
        assertTrue(AppDriver.waitFor(call::isFinishing, 5000));
        assertTrue(AppDriver.waitFor(CallPeer.seen(() -> callee.signalFromApp("cancel") != null), 5000));
        assertTrue("a cancelled call is recorded in the chat", recorded(callee, CANCELED));
    }

    @Test
    public void anOutgoingCallTurnedDownBusyOrDeclined() throws Exception {
        CallPeer callee = CallPeer.signUp();
        Activity main = app.signUp();
        app.grantCallPermissions();
        String me = UserManager.getInstance().getImAccid();

        Activity call = callOut(main, callee);
        callee.answer(me, invitation(callee), "reject", "busy");
        assertTrue(AppDriver.waitFor(call::isFinishing, 5000));
        assertEquals(text(R.string.call_bill_other_busy_prompt), ShadowToast.getTextOfLatestToast());
        assertTrue("a busy callee is recorded in the chat", recorded(callee, BUSY));
        app.destroyFinished();

        String first = callee.signalFromApp("invite").toString();
        Activity again = callOut(main, callee);
        assertTrue(AppDriver.waitFor(CallPeer.seen(() -> !callee.signalFromApp("invite").toString().equals(first)), 5000));
        callee.answer(me, callee.signalFromApp("invite"), "reject", null);
        assertTrue(AppDriver.waitFor(again::isFinishing, 5000));
        assertEquals(text(R.string.call_reject), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnansweredOutgoingCallTimesOut() throws Exception {
        CallPeer callee = CallPeer.signUp();
        Activity main = app.signUp();
        app.grantCallPermissions();
        Activity call = callOut(main, callee);
        invitation(callee);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(call.isFinishing());
        assertEquals(text(R.string.call_time_out), ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.waitFor(CallPeer.seen(() -> callee.signalFromApp("cancel") != null), 5000));
        assertTrue("an unanswered call is recorded in the chat", recorded(callee, TIMEOUT));
    }

    @Test
    public void aConnectedCallOfANonMemberEndsAtTheFirstCharge() throws Exception {
        CallPeer callee = CallPeer.signUp();
        Activity main = app.signUp();
        app.grantCallPermissions();
        Activity call = callOut(main, callee);
        JSONObject invitation = invitation(callee);
        callee.answer(UserManager.getInstance().getImAccid(), invitation, "accept", null);
        callee.joinRtc(CallExtraInfo.parse(invitation.getString("customInfo")).rtcChannelName);

        // connected: the calling controls show; the first charge is on its way
        assertTrue(CallDriver.stepUntil(() -> call.findViewById(R.id.calling_layout).getVisibility() == View.VISIBLE, 5000));
        assertFalse(call.isFinishing());
        call.findViewById(R.id.iv_quick_text).performClick();
        assertEquals(View.VISIBLE, call.findViewById(R.id.quick_text_panel).getVisibility());
        RecyclerView quickTexts = call.findViewById(R.id.rv_quick_text);
        String quickText = ((QuickTextAdapter) quickTexts.getAdapter()).getItem(0);
        CallDriver.click(quickTexts, 0);
        assertEquals(View.GONE, call.findViewById(R.id.quick_text_panel).getVisibility());
        call.findViewById(R.id.iv_send_msg).performClick();
        ((FragmentActivity) call).getSupportFragmentManager().executePendingTransactions();
        CallSendMsgDialog dialog = CallDriver.fragment(call, CallSendMsgDialog.class);
        assertNotNull(dialog);
        EditText input = dialog.getDialog().findViewById(R.id.et_content);
        input.setText("   ");
        dialog.getDialog().findViewById(R.id.iv_send).performClick();
        input.setText(" see you ");
        dialog.getDialog().findViewById(R.id.iv_send).performClick();
        RecyclerView messages = call.findViewById(R.id.rv_messages);
        assertEquals("the quick text and the typed text, not the blank one", 2, messages.getAdapter().getItemCount());
        call.findViewById(R.id.iv_small_video).performClick();
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("without the overlay permission it is asked for",
                CallSmallWindowRequestActivity.class.getName(), request.getComponent().getClassName());

        // the charge is refused: the call ends
        assertTrue(AppDriver.waitFor(call::isFinishing, 5000));
        assertEquals(text(R.string.vip_expired_prompt), ShadowToast.getTextOfLatestToast());
        assertTrue("the app left the RTC channel", AppDriver.waitFor(() -> callee.leftRtc.contains(
                (int) UserManager.getInstance().getUser().d), 5000));
        assertTrue("the two texts reached the callee", AppDriver.waitFor(CallPeer.seen(() -> callee.texts().size() == 2
                && callee.texts().containsAll(Arrays.asList(quickText, "see you"))), 5000));
        callee.leaveRtc();
    }
}
