/*
 * Stand-in for the NetEase NIM IM SDK: sending, local storage, history and recent contacts of the logged-in account.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {
    /** Passed to setChattingAccount when no conversation is open. */
    String MSG_CHATTING_ACCOUNT_NONE = null;

    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    InvocationFuture<Void> saveMessageToLocalEx(IMMessage message, boolean notify, long time);

    void updateIMMessage(IMMessage message);

    void updateIMMessageStatus(IMMessage message);

    InvocationFuture<Void> downloadAttachment(IMMessage message, boolean thumb);

    InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit,
                                                         boolean asc);

    void clearChattingHistory(String account, SessionTypeEnum sessionType, boolean ignore);

    void deleteChattingHistory(IMMessage message);

    InvocationFuture<List<RecentContact>> queryRecentContacts(RecentContact anchor, QueryDirectionEnum direction,
                                                              int limit);

    RecentContact queryRecentContact(String contactId, SessionTypeEnum sessionType);

    void deleteRecentContact2(String contactId, SessionTypeEnum sessionType);

    int getTotalUnreadCount();

    void setChattingAccount(String account, SessionTypeEnum sessionType);

    void registerCustomAttachmentParser(MsgAttachmentParser parser);
}
