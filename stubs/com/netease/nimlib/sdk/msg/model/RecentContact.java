/*
 * Stand-in for the NetEase NIM IM SDK: a conversation in the recent list, with its last message and unread count.
 */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

public interface RecentContact {
    String getContactId();

    int getUnreadCount();

    /** The time of the last message. */
    long getTime();

    String getContent();

    MsgTypeEnum getMsgType();

    MsgAttachment getAttachment();
}
