/*
 * Stand-in for the NetEase NIM IM SDK: the part of a message the app reads through this type.
 */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;

import java.io.Serializable;

public interface NIMMessage extends Serializable {
    MsgAttachment getAttachment();

    void setStatus(MsgStatusEnum status);
}
