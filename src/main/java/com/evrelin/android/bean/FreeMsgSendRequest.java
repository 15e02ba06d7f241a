/*
 * Request body with two int type codes and a long recipient id, serialized by Gson.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class FreeMsgSendRequest {
    @SerializedName("mwwsargfsTveyvrpbpe")
    public int msgTypeWY83;

    @SerializedName("mudscugitAgltbwtldaefceshybmmletmnrqtngTyiyorpize")
    public int msgAttachmentTypeWY823;

    @SerializedName("truogpUkisiqegwrebIfqd")
    public long toUserIdWY823;


    /**
     * Arguments map in declaration order: message type, attachment type, then recipient id.
     */
    public FreeMsgSendRequest(int msgTypeWY83, int msgAttachmentTypeWY823, long toUserIdWY823) {
        this.msgTypeWY83 = msgTypeWY83;
        this.msgAttachmentTypeWY823 = msgAttachmentTypeWY823;
        this.toUserIdWY823 = toUserIdWY823;
    }
}
