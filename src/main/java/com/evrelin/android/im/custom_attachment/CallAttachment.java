/*
 * A scripted call offered through a chat message (MessageType.FakeVideo). channelType holds a
 * ChannelType value (1 audio, 2 video), mediaType and type hold message.types.MediaType codes (1
 * audio, 2 video), status is the number CallMessageNotifier hands to FakeCallManager, and videoUrl
 * with videoDuration (seconds) is the clip played as the caller; an empty videoUrl means a plain
 * call. A deleted attachment is kept out of the chat by IMNewsDetailUtil.
 */
package com.evrelin.android.im.custom_attachment;

import org.json.JSONException;
import org.json.JSONObject;

import message.types.MessageType;

public class CallAttachment extends BaseAttachment {
    private static final String KEY_CHANNEL_TYPE = "channelType";
    private static final String KEY_MEDIA_TYPE = "mediaType";
    private static final String KEY_TYPE = "type";
    private static final String KEY_STATUS = "status";
    private static final String KEY_VIDEO_URL = "videoUrl";
    private static final String KEY_VIDEO_DURATION = "videoDuration";
    private static final String KEY_DELETED = "deleted";
    public int channelType;
    public int mediaType;
    public int type;
    public int status;
    public String videoUrl;
    public int videoDuration;
    private boolean deleted;

    public CallAttachment() {
        super(MessageType.FakeVideo.getType());
    }

    public boolean isDeleted() {
        return deleted;
    }

    @Override
    protected JSONObject toJson() {
        JSONObject o = new JSONObject();
        try {
            o.put(KEY_CHANNEL_TYPE, channelType);
            o.put(KEY_MEDIA_TYPE, mediaType);
            o.put(KEY_TYPE, type);
            o.put(KEY_STATUS, status);
            o.put(KEY_VIDEO_URL, videoUrl);
            o.put(KEY_VIDEO_DURATION, videoDuration);
            o.put(KEY_DELETED, deleted);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o;
    }

    @Override
    public void fromJson(JSONObject data) {
        try {
            if (data.has(KEY_CHANNEL_TYPE)) {
                this.channelType = data.getInt(KEY_CHANNEL_TYPE);
            }
            if (data.has(KEY_MEDIA_TYPE)) {
                this.mediaType = data.getInt(KEY_MEDIA_TYPE);
            }
            if (data.has(KEY_TYPE)) {
                this.type = data.getInt(KEY_TYPE);
            }
            if (data.has(KEY_STATUS)) {
                this.status = data.getInt(KEY_STATUS);
            }
            if (data.has(KEY_VIDEO_URL)) {
                this.videoUrl = data.getString(KEY_VIDEO_URL);
            }
            if (data.has(KEY_VIDEO_DURATION)) {
                this.videoDuration = data.getInt(KEY_VIDEO_DURATION);
            }
            if (data.has(KEY_DELETED)) {
                this.deleted = data.getBoolean(KEY_DELETED);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
