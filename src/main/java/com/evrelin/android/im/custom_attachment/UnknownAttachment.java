/*
 * Fallback attachment tagged with the Unknown message type; it serializes to an empty JSON object
 * and ignores all incoming data.
 */
package com.evrelin.android.im.custom_attachment;

import org.json.JSONObject;

import message.types.MessageType;

public class UnknownAttachment extends BaseAttachment {

    public UnknownAttachment() {
        super(MessageType.Unknown.getType());
    }

    @Override
    protected JSONObject toJson() {
        return new JSONObject();
    }

    @Override
    public void fromJson(JSONObject data) {
    }
}
