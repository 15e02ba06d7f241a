/*
 * A video call that opens on a preloaded, muted clip (MessageType.FakeVideoCoverPlay).
 * CallCoverLauncher keeps the clip from videoUrl under fileName in the preview folder, and ends the
 * cover call after twice duration seconds.
 */
package com.evrelin.android.im.custom_attachment;

import org.json.JSONException;
import org.json.JSONObject;

import message.types.MessageType;

public class CallCoverAttachment extends BaseAttachment {
    private static final String KEY_VIDEO_URL = "videoUrl";
    private static final String KEY_FILE_NAME = "fileName";
    private static final String KEY_DURATION = "duration";
    public String videoUrl;
    public String fileName;
    public int duration;

    public CallCoverAttachment() {
        super(MessageType.FakeVideoCoverPlay.getType());
    }

    @Override
    protected JSONObject toJson() {
        JSONObject o = new JSONObject();
        try {
            o.put(KEY_VIDEO_URL, videoUrl);
            o.put(KEY_FILE_NAME, fileName);
            o.put(KEY_DURATION, duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o;
    }

    @Override
    public void fromJson(JSONObject data) {
        try {
            if (data.has(KEY_VIDEO_URL)) {
                this.videoUrl = data.getString(KEY_VIDEO_URL);
            }
            if (data.has(KEY_FILE_NAME)) {
                this.fileName = data.getString(KEY_FILE_NAME);
            }
            if (data.has(KEY_DURATION)) {
                this.duration = data.getInt(KEY_DURATION);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
