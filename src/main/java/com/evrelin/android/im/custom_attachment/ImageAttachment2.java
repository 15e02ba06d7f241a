/*
 * A map card (MessageType.MapLocation): a point given as latitude and longitude strings, and the
 * sender's avatar shown on it. Empty coordinates let LocationActivity pick a point near the
 * device instead.
 */
package com.evrelin.android.im.custom_attachment;

import org.json.JSONException;
import org.json.JSONObject;

import message.types.MessageType;

public class ImageAttachment2 extends BaseAttachment {
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_AVATAR_URL = "avatarUrl";
    public String latitude;
    public String longitude;
    public String avatarUrl;

    public ImageAttachment2() {
        super(MessageType.MapLocation.getType());
    }

    @Override
    protected JSONObject toJson() {
        JSONObject o = new JSONObject();
        try {
            o.put(KEY_LATITUDE, latitude);
            o.put(KEY_LONGITUDE, longitude);
            o.put(KEY_AVATAR_URL, avatarUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o;
    }

    @Override
    public void fromJson(JSONObject data) {
        try {
            // getString also turns a number into its text, so numeric coordinates read as strings.
            if (data.has(KEY_LATITUDE)) {
                this.latitude = data.getString(KEY_LATITUDE);
            }
            if (data.has(KEY_LONGITUDE)) {
                this.longitude = data.getString(KEY_LONGITUDE);
            }
            if (data.has(KEY_AVATAR_URL)) {
                this.avatarUrl = data.getString(KEY_AVATAR_URL);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
