/*
 * A gift sent in a chat or a call. The constructors take the gift as the gift-launch answer gives
 * it: id, the name and description the sender sees (title, desc), its price in diamonds, the icon
 * (cover), the points the receiver gets, the name and description the receiver's side sees, and
 * optionally the SVGA animation URL. toJson writes every field under the KEY_ constants; fromJson
 * overwrites only the fields whose keys are present.
 */
package com.evrelin.android.im.custom_attachment;

import org.json.JSONException;
import org.json.JSONObject;

import message.types.MessageType;

public class GiftAttachment extends BaseAttachment {
    private static final String KEY_GIFT_ID = "giftId";
    private static final String KEY_TITLE = "title";
    private static final String KEY_DIAMONDS = "diamonds";
    private static final String KEY_COVER = "cover";
    private static final String KEY_DESC = "desc";
    private static final String KEY_INTEGRAL = "integral";
    private static final String KEY_ANCHOR_TITLE = "anchorTitle";
    private static final String KEY_ANCHOR_DESC = "anchorDesc";
    private static final String KEY_ANIMATION_URL = "animationUrl";
    public long giftId;
    public String title;
    public int diamonds;
    public String cover;
    public String desc;
    public long integral;
    public String anchorTitle;
    public String anchorDesc;
    public String animationUrl;

    public GiftAttachment() {
        super(MessageType.Gift.getType());
    }

    public GiftAttachment(long giftId, String title, int diamonds, String cover, String desc, long integral,
                          String anchorTitle, String anchorDesc) {
        this(giftId, title, diamonds, cover, desc, integral, anchorTitle, anchorDesc, null);
    }

    public GiftAttachment(long giftId, String title, int diamonds, String cover, String desc, long integral,
                          String anchorTitle, String anchorDesc, String animationUrl) {
        super(MessageType.Gift.getType());
        this.giftId = giftId;
        this.title = title;
        this.diamonds = diamonds;
        this.cover = cover;
        this.desc = desc;
        this.integral = integral;
        this.anchorTitle = anchorTitle;
        this.anchorDesc = anchorDesc;
        this.animationUrl = animationUrl;
    }

    @Override
    protected JSONObject toJson() {
        JSONObject o = new JSONObject();
        try {
            // Null strings are left out, and fromJson then keeps the field's current value.
            o.put(KEY_GIFT_ID, giftId);
            o.put(KEY_TITLE, title);
            o.put(KEY_DIAMONDS, diamonds);
            o.put(KEY_COVER, cover);
            o.put(KEY_DESC, desc);
            o.put(KEY_INTEGRAL, integral);
            o.put(KEY_ANCHOR_TITLE, anchorTitle);
            o.put(KEY_ANCHOR_DESC, anchorDesc);
            o.put(KEY_ANIMATION_URL, animationUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o;
    }

    @Override
    public void fromJson(JSONObject data) {
        try {
            if (data.has(KEY_GIFT_ID)) {
                this.giftId = data.getLong(KEY_GIFT_ID);
            }
            if (data.has(KEY_TITLE)) {
                this.title = data.getString(KEY_TITLE);
            }
            if (data.has(KEY_DIAMONDS)) {
                this.diamonds = data.getInt(KEY_DIAMONDS);
            }
            if (data.has(KEY_COVER)) {
                this.cover = data.getString(KEY_COVER);
            }
            if (data.has(KEY_DESC)) {
                this.desc = data.getString(KEY_DESC);
            }
            if (data.has(KEY_INTEGRAL)) {
                this.integral = data.getLong(KEY_INTEGRAL);
            }
            if (data.has(KEY_ANCHOR_TITLE)) {
                this.anchorTitle = data.getString(KEY_ANCHOR_TITLE);
            }
            if (data.has(KEY_ANCHOR_DESC)) {
                this.anchorDesc = data.getString(KEY_ANCHOR_DESC);
            }
            if (data.has(KEY_ANIMATION_URL)) {
                this.animationUrl = data.getString(KEY_ANIMATION_URL);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
