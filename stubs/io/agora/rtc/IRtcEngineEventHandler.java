/*
 * Stand-in for the Agora RTC SDK (v3): the event handler an RtcEngine reports to. Subclasses
 * override the events they need; the engine calls them on its callback thread, not the main
 * thread.
 */
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    /**
     * Statistics of a call, reported when leaving the channel.
     */
    public static class RtcStats {
        /** Seconds since this engine joined the channel. */
        public int totalDuration;
        /** Users in the channel, this one included, when the stats were taken. */
        public int users;
        public long txBytes;
        public long rxBytes;

        @Override
        public String toString() {
            return "RtcStats{totalDuration=" + totalDuration + ", users=" + users
                    + ", txBytes=" + txBytes + ", rxBytes=" + rxBytes + "}";
        }
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onError(int err) {
    }
}
