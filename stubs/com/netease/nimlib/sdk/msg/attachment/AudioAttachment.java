/*
 * Stand-in for the NetEase NIM IM SDK: an audio file and its length.
 */
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class AudioAttachment extends FileAttachment {
    private final long duration;

    public AudioAttachment(File file, long duration) {
        super(file);
        this.duration = duration;
    }

    public AudioAttachment(JSONObject json) {
        super(json);
        duration = json.optLong("dur");
    }

    /** Milliseconds. */
    public long getDuration() {
        return duration;
    }

    @Override
    protected JSONObject json() throws JSONException {
        return super.json().put("dur", duration);
    }
}
