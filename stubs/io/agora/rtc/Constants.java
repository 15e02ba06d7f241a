/*
 * Stand-in for the Agora RTC SDK (v3): the constants used with the engine and its events.
 */
package io.agora.rtc;

public class Constants {

    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;

    /** onUserOffline reason: the user left the channel. */
    public static final int USER_OFFLINE_QUIT = 0;
    /** onUserOffline reason: the user's engine went away without leaving. */
    public static final int USER_OFFLINE_DROPPED = 1;

    public static final int ERR_OK = 0;
    public static final int ERR_INVALID_ARGUMENT = 2;
    public static final int ERR_NOT_INITIALIZED = 7;
    public static final int ERR_JOIN_CHANNEL_REJECTED = 17;
}
