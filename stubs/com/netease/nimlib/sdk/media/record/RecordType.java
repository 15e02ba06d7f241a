/*
 * Stand-in for the NetEase NIM IM SDK: the format of a recording.
 */
package com.netease.nimlib.sdk.media.record;

public enum RecordType {
    /** AAC-LC in ADTS frames, mono, 16 kHz. */
    AAC(".aac");

    private final String fileSuffix;

    RecordType(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }
}
