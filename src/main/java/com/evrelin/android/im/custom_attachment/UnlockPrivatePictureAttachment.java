/*
 * Holds a target message ID and two integer values for a private-picture unlock, and maps them to
 * and from JSON under the targetMsgId, pictureScore and pictureDiamonds keys. Both constructors
 * tag the attachment with the UnlockPrivatePicture type. The argument constructor fills the fields
 * directly, while the empty one leaves them for fromJson.
 */
package com.evrelin.android.im.custom_attachment;

import org.json.JSONException;
import org.json.JSONObject;

import message.types.MessageType;

public class UnlockPrivatePictureAttachment extends BaseAttachment {
    private static final String KEY_TARGET_MSG_ID = "targetMsgId";
    private static final String KEY_PICTURE_SCORE = "pictureScore";
    private static final String KEY_PICTURE_DIAMONDS = "pictureDiamonds";
    public String targetMsgId;
    public int pictureScore;
    public int pictureDiamonds;

    public UnlockPrivatePictureAttachment() {
        super(MessageType.UnlockPrivatePicture.getType());
    }

    @Override
    protected JSONObject toJson() {
        JSONObject o = new JSONObject();
        try {
            // A null targetMsgId removes the key rather than writing a JSON null, since put with a
            // null value drops the mapping.
            o.put(KEY_TARGET_MSG_ID, targetMsgId);
            o.put(KEY_PICTURE_SCORE, pictureScore);
            o.put(KEY_PICTURE_DIAMONDS, pictureDiamonds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o;
    }

    @Override
    public void fromJson(JSONObject data) {
        try {
            // Absent keys keep the current values, so on a fresh instance the fields stay 0 or
            // null.
            if (data.has(KEY_TARGET_MSG_ID)) {
                this.targetMsgId = data.getString(KEY_TARGET_MSG_ID);
            }
            if (data.has(KEY_PICTURE_SCORE)) {
                this.pictureScore = data.getInt(KEY_PICTURE_SCORE);
            }
            if (data.has(KEY_PICTURE_DIAMONDS)) {
                this.pictureDiamonds = data.getInt(KEY_PICTURE_DIAMONDS);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public UnlockPrivatePictureAttachment(String targetMsgId, int pictureScore, int pictureDiamonds) {
        super(MessageType.UnlockPrivatePicture.getType());
        this.targetMsgId = targetMsgId;
        this.pictureScore = pictureScore;
        this.pictureDiamonds = pictureDiamonds;
    }

}
