/*
 * A private photo offered in a chat (MessageType.PrivatePhoto): the photo url, its price in
 * diamonds (0 = free to view) and the cover shown before it is bought.
 */
package com.evrelin.android.im.custom_attachment;

import org.json.JSONException;
import org.json.JSONObject;

import message.types.MessageType;

/**
 * The no-argument constructor leaves price at 0, so a photo whose data lacks a price reads as
 * free.
 */
public class PrivatePhotoAttachment extends BaseAttachment {
    private static final String KEY_URL = "url";
    private static final String KEY_PRICE = "price";
    private static final String KEY_COVER_URL = "coverUrl";
    public String url;
    public int price;
    public String coverUrl;

    public PrivatePhotoAttachment() {
        super(MessageType.PrivatePhoto.getType());
    }

    @Override
    protected JSONObject toJson() {
        JSONObject o = new JSONObject();
        try {
            o.put(KEY_URL, url);
            // The price always goes out as a number, even when it is 0.
            o.put(KEY_PRICE, price);
            o.put(KEY_COVER_URL, coverUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returned even after a failed put, holding the keys written before it.
        return o;
    }

    @Override
    public void fromJson(JSONObject data) {
        try {
            if (data.has(KEY_URL)) {
                this.url = data.getString(KEY_URL);
            }
            if (data.has(KEY_PRICE)) {
                // getInt also takes a numeric string or a decimal, so "12" gives 12 and 12.9 gives
                // 12; any other text throws, and coverUrl is then not read.
                this.price = data.getInt(KEY_PRICE);
            }
            if (data.has(KEY_COVER_URL)) {
                this.coverUrl = data.getString(KEY_COVER_URL);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
