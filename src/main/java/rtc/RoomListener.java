/*
 * Receives the events of the call room kept by call.manager.CallManager: invitations and their
 * answers from the signalling channel, and joins, leaves and errors from the RTC channel. Every
 * callback is empty here, so a listener overrides only the events it needs; CallManager calls
 * them on the main thread.
 */
package rtc;

import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;

import io.agora.rtc.IRtcEngineEventHandler;

public abstract class RoomListener {

    /**
     * Another account invites this one into a call; not called while a call is already going on,
     * since such an invitation is turned down as busy.
     */
    public void onInvited(InvitedEvent invitedEvent) {
    }

    /**
     * The peer withdrew the invitation before it was answered.
     */
    public void onCancelByUserId(String userId) {
    }

    /**
     * The invited peer turned the call down.
     */
    public void onRejectByUserId(String imId) {
    }

    /**
     * The invited peer is in another call.
     */
    public void onUserBusy(String userId) {
    }

    /**
     * The peer closed the call's signalling channel: the call is over.
     */
    public void onCallEnd(String imId) {
    }

    /**
     * The peer left the call before it was connected, by cancelling the invitation or leaving the
     * signalling channel.
     */
    public void onUserLeave(String userId) {
    }

    /**
     * A peer joined the RTC channel; the call is connected.
     */
    public void onUserEnter(int uid, int elapsed) {
    }

    /**
     * A peer left the RTC channel.
     */
    public void onUserLeave(int uid) {
    }

    /**
     * A peer's connection to the RTC channel dropped without it leaving.
     */
    public void onUserDisconnect(int uid) {
    }

    /**
     * This side could not connect to the RTC channel; res is the engine's error code.
     */
    public void onDisconnect(int res) {
    }

    /**
     * Nobody answered the invitation in time.
     */
    public void onTimeOut() {
    }

    /**
     * Something failed; needFinish is true when the call cannot go on.
     */
    public void onError(int errorCode, String errorMsg, boolean needFinish) {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
    }
}
