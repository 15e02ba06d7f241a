/*
 * The call kinds as the server names them: "videoChat" and "voiceChat". CallType labels the
 * call-allow check, CallMode the per-minute diamond charge and MediaType the media of an
 * incoming call being answered.
 */
package com.evrelin.android.call;

public final class CallConstants {

    private static final String VIDEO_LABEL = "videoChat";
    private static final String AUDIO_LABEL = "voiceChat";

    private CallConstants() {
    }

    public enum CallType {
        VIDEO(VIDEO_LABEL),
        AUDIO(AUDIO_LABEL);

        private final String label;

        CallType(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }

    public enum CallMode {
        VIDEO(VIDEO_LABEL),
        AUDIO(AUDIO_LABEL);

        private final String label;

        CallMode(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }

    public enum MediaType {
        VIDEO(VIDEO_LABEL),
        AUDIO(AUDIO_LABEL);

        private final String value;

        MediaType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
