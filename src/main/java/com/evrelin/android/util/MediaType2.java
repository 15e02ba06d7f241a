/*
 * Maps the numeric media codes 100, 101 and 102 to text, image and video.
 */
package com.evrelin.android.util;

public enum MediaType2 {

    TEXT(100),
    IMAGE(101),
    VIDEO(102);

    private int type;

    MediaType2(int type) {
        this.type = type;
    }

    /**
     * Scans the constants in order; an unknown code such as 103 yields null.
     */
    public static MediaType2 fromType(int type) {
        for (MediaType2 mediaType : values()) {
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
