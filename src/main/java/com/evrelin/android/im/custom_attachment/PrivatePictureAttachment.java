/*
 * A private picture in a chat (MessageType.PrivatePicture): its url, whether it is locked until
 * bought, and the picture id the purchase request names (a number kept as a string).
 */
package com.evrelin.android.im.custom_attachment;

import org.json.JSONException;
import org.json.JSONObject;

import message.types.MessageType;

public class PrivatePictureAttachment extends BaseAttachment {
    private static final String KEY_URL = "url";
    private static final String KEY_LOCKED = "locked";
    private static final String KEY_PICTURE_ID = "pictureId";
    public String url;
    public boolean locked;
    public String pictureId;

    public PrivatePictureAttachment() {
        super(MessageType.PrivatePicture.getType());
    }

    @Override
    protected JSONObject toJson() {
        JSONObject o = new JSONObject();
        try {
            o.put(KEY_URL, url);
            o.put(KEY_LOCKED, locked);
            o.put(KEY_PICTURE_ID, pictureId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o;
    }

    @Override
    public void fromJson(JSONObject data) {
        try {
            if (data.has(KEY_URL)) {
                this.url = data.getString(KEY_URL);
            }
            if (data.has(KEY_LOCKED)) {
                this.locked = data.getBoolean(KEY_LOCKED);
            }
            if (data.has(KEY_PICTURE_ID)) {
                // getString also accepts a number, so a numeric id arrives as its text.
                this.pictureId = data.getString(KEY_PICTURE_ID);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
