/*
 * A system message to be shown as a notification (MessageType.GlobalMsgCustom). page says where a
 * tap leads: "chat" opens the conversation with the IM account userId, "main" the main screen,
 * anything else the message itself. avatarUrl is the notification's large icon.
 * NotificationHelper reads it.
 */
package com.evrelin.android.im.custom_attachment;

import org.json.JSONException;
import org.json.JSONObject;

import message.types.MessageType;

public class CallBackKey extends BaseAttachment {
    private static final String KEY_PAGE = "page";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_AVATAR_URL = "avatarUrl";
    public String page;
    public String userId;
    public String avatarUrl;

    public CallBackKey() {
        super(MessageType.GlobalMsgCustom.getType());
    }

    @Override
    protected JSONObject toJson() {
        JSONObject o = new JSONObject();
        try {
            o.put(KEY_PAGE, page);
            o.put(KEY_USER_ID, userId);
            o.put(KEY_AVATAR_URL, avatarUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o;
    }

    @Override
    public void fromJson(JSONObject data) {
        try {
            if (data.has(KEY_PAGE)) {
                this.page = data.getString(KEY_PAGE);
            }
            if (data.has(KEY_USER_ID)) {
                this.userId = data.getString(KEY_USER_ID);
            }
            if (data.has(KEY_AVATAR_URL)) {
                this.avatarUrl = data.getString(KEY_AVATAR_URL);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
