/*
 * Maps integer codes to audio and video; fromType scans every value and returns null for an
 * unknown code, so fromType(3) yields null.
 */
package message.types;

public enum MediaType {
    AUDIO(1),
    VIDEO(2);

    private int type;

    MediaType(int type) {
        this.type = type;
    }

    public static MediaType fromType(int type) {
        for (MediaType mediaType : MediaType.values()) {
            if (mediaType.getType() == type) {
                return mediaType;
            }
        }
        return null;
    }

    public int getType() {
        return type;
    }
}
