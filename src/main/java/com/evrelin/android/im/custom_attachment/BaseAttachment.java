/*
 * Base of the app's custom chat attachments. Each one carries a type code from
 * message.types.MessageType and its own fields, which subclasses write into a flat JSON object in
 * toJson and read back in fromJson. On the wire the attachment is {"type": code, "data": {...}};
 * CustomAttachmentParser reads the code back and builds the matching subclass.
 */
package com.evrelin.android.im.custom_attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAttachment implements MsgAttachment {
    static final String KEY_TYPE = "type";
    static final String KEY_DATA = "data";

    private final int type;

    public BaseAttachment(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * The subclass's own fields; the type code is added around them by toJson(boolean).
     */
    protected abstract JSONObject toJson();

    /**
     * Fills the fields from the "data" object of a received attachment.
     */
    public abstract void fromJson(JSONObject data);

    @Override
    public String toJson(boolean send) {
        JSONObject object = new JSONObject();
        try {
            object.put(KEY_TYPE, type);
            JSONObject data = toJson();
            if (data != null) {
                object.put(KEY_DATA, data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
