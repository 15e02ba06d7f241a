/*
 * Stand-in for the NetEase NIM IM SDK: (internal) a conversation of the recent list.
 */
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

final class RecentContactImpl implements RecentContact {
    private final String contactId;
    MessageImpl last;
    int unreadCount;

    RecentContactImpl(String contactId) {
        this.contactId = contactId;
    }

    @Override
    public String getContactId() {
        return contactId;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public long getTime() {
        return last == null ? 0 : last.getTime();
    }

    @Override
    public String getContent() {
        return last == null ? null : last.getContent();
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return last == null ? null : last.getMsgType();
    }

    @Override
    public MsgAttachment getAttachment() {
        return last == null ? null : last.getAttachment();
    }
}
