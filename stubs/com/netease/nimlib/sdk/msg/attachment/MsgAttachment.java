/*
 * Stand-in for the NetEase NIM IM SDK: the payload of a message that is not plain text.
 */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    /** The attachment as the JSON string that travels with the message. */
    String toJson(boolean send);
}
