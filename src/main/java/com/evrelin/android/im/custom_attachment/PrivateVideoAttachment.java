/*
 * Carries the fields of a private-video chat attachment and converts them to and from a flat JSON
 * object keyed by the KEY_ constants. toJson writes every field. fromJson overwrites only the
 * fields whose keys are present, so the two round-trip any non-null values.
 */
package com.evrelin.android.im.custom_attachment;

import org.json.JSONException;
import org.json.JSONObject;

import message.types.MessageType;

public class PrivateVideoAttachment extends BaseAttachment {
    private static final String KEY_MSG_ID = "msgId";
    private static final String KEY_URL = "url";
    private static final String KEY_COVER_URL = "coverUrl";
    private static final String KEY_WIDTH = "width";
    private static final String KEY_HEIGHT = "height";
    private static final String KEY_DURATION = "duration";
    private static final String KEY_COST = "cost";
    public String msgId;
    public String url;
    public String coverUrl;
    public int width;
    public int height;
    public int duration;
    public int cost;

    @Override
    protected JSONObject toJson() {
        JSONObject o = new JSONObject();
        try {
            // Android's JSONObject.put drops the key when the value is null, so a null msgId, url
            // or coverUrl is absent from the output, and fromJson then leaves that field
            // untouched.
            o.put(KEY_MSG_ID, msgId);
            o.put(KEY_URL, url);
            o.put(KEY_COVER_URL, coverUrl);
            o.put(KEY_WIDTH, width);
            o.put(KEY_HEIGHT, height);
            o.put(KEY_DURATION, duration);
            o.put(KEY_COST, cost);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o;
    }

    @Override
    public void fromJson(JSONObject data) {
        try {
            if (data.has(KEY_MSG_ID)) {
                this.msgId = data.getString(KEY_MSG_ID);
            }
            if (data.has(KEY_URL)) {
                this.url = data.getString(KEY_URL);
            }
            if (data.has(KEY_COVER_URL)) {
                this.coverUrl = data.getString(KEY_COVER_URL);
            }
            if (data.has(KEY_WIDTH)) {
                // getInt also accepts a numeric string such as "720". A non-numeric value throws,
                // and because one catch covers the whole block, every later key is skipped while
                // earlier fields stay assigned.
                this.width = data.getInt(KEY_WIDTH);
            }
            if (data.has(KEY_HEIGHT)) {
                this.height = data.getInt(KEY_HEIGHT);
            }
            if (data.has(KEY_DURATION)) {
                this.duration = data.getInt(KEY_DURATION);
            }
            if (data.has(KEY_COST)) {
                this.cost = data.getInt(KEY_COST);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public PrivateVideoAttachment() {
        super(MessageType.PrivateVideo.getType());
    }

}
