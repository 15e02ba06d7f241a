/*
 * Which call screen is running: a live audio or video call, a cover video or a scripted (fake)
 * video call. BaseCallFrameActivity treats only TYPE_AUDIO and TYPE_VIDEO as live calls.
 */
package calltype;

public enum CallType {
    TYPE_AUDIO,
    TYPE_VIDEO,
    TYPE_COVER_VIDEO,
    TYPE_FAKE_VIDEO
}
