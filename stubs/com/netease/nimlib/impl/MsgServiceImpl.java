/*
 * Stand-in for the NetEase NIM IM SDK: (internal) MsgService and MsgServiceObserve: the messages and recent contacts of each account, in memory.
 */
package com.netease.nimlib.impl;

import android.util.Log;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MsgServiceImpl implements MsgService, MsgServiceObserve {
    private final SdkCore core;
    /** account → session id → messages, oldest first. */
    private final Map<String, Map<String, List<MessageImpl>>> messages = new HashMap<>();
    /** account → session id → recent contact. */
    private final Map<String, Map<String, RecentContactImpl>> contacts = new HashMap<>();
    private final Observers<List<IMMessage>> receiveObservers = new Observers<>();
    private final Observers<IMMessage> statusObservers = new Observers<>();
    private final Observers<List<RecentContact>> recentObservers = new Observers<>();
    private final Observers<RecentContact> recentDeletedObservers = new Observers<>();
    private final Observers<CustomNotification> notificationObservers = new Observers<>();
    private MsgAttachmentParser parser;
    private String chattingAccount;

    MsgServiceImpl(SdkCore core) {
        this.core = core;
    }

    private String owner() {
        String account = core.account();
        return account == null ? "" : account;
    }

    /**
     * Messages and recent contacts are kept only in these in-memory maps, keyed by account and
     * session id with no session type, so history and unread counts end with the process; the SDK
     * keeps them in a local database and tells sessions of different types apart, and the
     * sessionType arguments below are ignored here.
     */
    private synchronized List<MessageImpl> session(String sessionId) {
        return messages.computeIfAbsent(owner(), k -> new HashMap<>()).computeIfAbsent(sessionId, k -> new ArrayList<>());
    }

    private synchronized Map<String, RecentContactImpl> contacts() {
        return contacts.computeIfAbsent(owner(), k -> new HashMap<>());
    }

    private synchronized MessageImpl find(IMMessage message) {
        for (MessageImpl stored : session(message.getSessionId())) {
            if (stored.isTheSame(message)) {
                return stored;
            }
        }
        return null;
    }

    /** Adds the message in time order unless a message with its uuid is there. */
    private synchronized void store(MessageImpl message) {
        if (find(message) != null) {
            return;
        }
        List<MessageImpl> list = session(message.getSessionId());
        int i = list.size();
        while (i > 0 && list.get(i - 1).getTime() > message.getTime()) {
            i--;
        }
        list.add(i, message);
    }

    /** Gives a sent message the server's time, as received messages have, and moves it to its place. */
    private synchronized void restamp(MessageImpl message, long time) {
        List<MessageImpl> list = session(message.getSessionId());
        list.remove(message);
        message.time = time;
        store(message);
    }

    /** Makes the message the contact's last one if it is the newest; counts it unread if asked. */
    private synchronized RecentContactImpl touch(MessageImpl message, boolean unread) {
        RecentContactImpl contact = contacts().computeIfAbsent(message.getSessionId(), RecentContactImpl::new);
        if (contact.last == null || contact.last.isTheSame(message) || message.getTime() >= contact.last.getTime()) {
            contact.last = message;
        }
        if (unread && !message.getSessionId().equals(chattingAccount)) {
            contact.unreadCount++;
        }
        return contact;
    }

    private void notifyRecent(RecentContactImpl contact) {
        List<RecentContact> changed = new ArrayList<>();
        changed.add(contact);
        recentObservers.notify(changed);
    }

    /**
     * The resend flag is ignored, where the SDK uses it to mark a resend of a failed message; a
     * resent message keeps its uuid, so store adds no second copy of it.
     */
    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        final MessageImpl m = (MessageImpl) message;
        final PendingResult<Void> result = new PendingResult<>();
        final boolean file = m.getAttachment() instanceof FileAttachment;
        m.fromAccount = core.account();
        m.direct = MsgDirectionEnum.Out;
        m.status = MsgStatusEnum.sending;
        if (file) {
            m.attachStatus = AttachStatusEnum.transferring;
        }
        store(m);
        RecentContactImpl contact = touch(m, false);
        SdkCore.post(() -> notifyRecent(contact));
        // As the SDK does, a file goes to the server first and the message carries its URL.
        core.send(m.getSessionId(), "msg", () -> {
            if (file && ((FileAttachment) m.getAttachment()).getUrl() == null) {
                FileAttachment attachment = (FileAttachment) m.getAttachment();
                attachment.setUrl(core.upload(new File(attachment.getPath())));
            }
            return m.toBody();
        }, new RequestCallback<Long>() {
            @Override
            public void onSuccess(Long time) {
                if (time > 0) {
                    restamp(m, time);
                }
                m.status = MsgStatusEnum.success;
                if (file) {
                    m.attachStatus = AttachStatusEnum.transferred;
                }
                statusObservers.notify(m);
                notifyRecent(touch(m, false));
                result.success(null);
            }

            @Override
            public void onFailed(int code) {
                m.status = MsgStatusEnum.fail;
                if (file) {
                    m.attachStatus = AttachStatusEnum.fail;
                }
                statusObservers.notify(m);
                notifyRecent(touch(m, false));
                result.fail(code);
            }

            @Override
            public void onException(Throwable exception) {
                onFailed(1000);
            }
        });
        return result;
    }

    @Override
    public InvocationFuture<Void> saveMessageToLocalEx(IMMessage message, boolean notify, long time) {
        MessageImpl m = (MessageImpl) message;
        PendingResult<Void> result = new PendingResult<>();
        m.time = time;
        store(m);
        RecentContactImpl contact = touch(m, m.getDirect() == MsgDirectionEnum.In);
        SdkCore.post(() -> {
            if (notify) {
                List<IMMessage> saved = new ArrayList<>();
                saved.add(m);
                receiveObservers.notify(saved);
            }
            notifyRecent(contact);
        });
        result.success(null);
        return result;
    }

    /** Keeps the local extension of the message in the stored copy. */
    @Override
    public synchronized void updateIMMessage(IMMessage message) {
        MessageImpl stored = find(message);
        if (stored != null) {
            stored.localExtension = message.getLocalExtension();
        }
    }

    @Override
    public synchronized void updateIMMessageStatus(IMMessage message) {
        MessageImpl stored = find(message);
        if (stored != null) {
            stored.status = message.getStatus();
            stored.attachStatus = message.getAttachStatus();
        }
    }

    /** Downloads a received file from its URL to its save path, unless the file is on this device. */
    @Override
    public InvocationFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        // The thumb flag is ignored and the whole file is fetched, where the SDK with thumb true
        // downloads only the thumbnail.
        PendingResult<Void> result = new PendingResult<>();
        MessageImpl m = (MessageImpl) message;
        FileAttachment attachment = m.getAttachment() instanceof FileAttachment ? (FileAttachment) m.getAttachment() : null;
        core.io(() -> {
            boolean present = attachment != null && (attachment.getPath() != null
                    || attachment.getUrl() != null && core.download(attachment.getUrl(), new File(attachment.getPathForSave())));
            SdkCore.post(() -> {
                m.attachStatus = present ? AttachStatusEnum.transferred : AttachStatusEnum.fail;
                updateIMMessageStatus(m);
                statusObservers.notify(m);
                if (present) {
                    result.success(null);
                } else {
                    result.fail(404);
                }
            });
        });
        return result;
    }

    /** Up to limit messages older than the anchor (all of them for an anchor with time 0). */
    @Override
    public synchronized InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                                             int limit, boolean asc) {
        // The direction argument is ignored and paging always goes toward older messages, unlike
        // the SDK, which with QUERY_NEW returns the messages after the anchor; asc only orders the
        // page.
        List<MessageImpl> all = session(anchor.getSessionId());
        int end = all.size();
        if (anchor.getTime() > 0) {
            end = 0;
            while (end < all.size() && !all.get(end).isTheSame(anchor) && all.get(end).getTime() < anchor.getTime()) {
                end++;
            }
        }
        List<IMMessage> page = new ArrayList<>(all.subList(Math.max(0, end - limit), end));
        if (!asc) {
            Collections.reverse(page);
        }
        PendingResult<List<IMMessage>> result = new PendingResult<>();
        result.success(page);
        return result;
    }

    @Override
    public synchronized void clearChattingHistory(String account, SessionTypeEnum sessionType, boolean ignore) {
        session(account).clear();
    }

    @Override
    public synchronized void deleteChattingHistory(IMMessage message) {
        MessageImpl stored = find(message);
        if (stored != null) {
            session(message.getSessionId()).remove(stored);
        }
    }

    /** Newest first; after the anchor contact when one is given. */
    @Override
    public synchronized InvocationFuture<List<RecentContact>> queryRecentContacts(RecentContact anchor,
                                                                                  QueryDirectionEnum direction, int limit) {
        // The direction argument is ignored here too, unlike the SDK, which can page either way
        // from the anchor.
        List<RecentContactImpl> all = new ArrayList<>(contacts().values());
        Collections.sort(all, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        int start = 0;
        if (anchor != null) {
            while (start < all.size() && !all.get(start).getContactId().equals(anchor.getContactId())) {
                start++;
            }
            start = start < all.size() ? start + 1 : all.size();
        }
        PendingResult<List<RecentContact>> result = new PendingResult<>();
        result.success(new ArrayList<>(all.subList(start, Math.min(all.size(), start + limit))));
        return result;
    }

    @Override
    public synchronized RecentContact queryRecentContact(String contactId, SessionTypeEnum sessionType) {
        return contacts().get(contactId);
    }

    @Override
    public synchronized void deleteRecentContact2(String contactId, SessionTypeEnum sessionType) {
        RecentContactImpl contact = contacts().remove(contactId);
        if (contact != null) {
            SdkCore.post(() -> recentDeletedObservers.notify(contact));
        }
    }

    @Override
    public synchronized int getTotalUnreadCount() {
        int total = 0;
        for (RecentContactImpl contact : contacts().values()) {
            total += contact.unreadCount;
        }
        return total;
    }

    /** The open conversation: its unread count is cleared and new messages in it are not counted. */
    @Override
    public synchronized void setChattingAccount(String account, SessionTypeEnum sessionType) {
        chattingAccount = account;
        RecentContactImpl contact = account == null ? null : contacts().get(account);
        if (contact != null && contact.unreadCount > 0) {
            contact.unreadCount = 0;
            SdkCore.post(() -> notifyRecent(contact));
        }
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    /** On the main thread: stores the received messages and tells the observers. */
    void onMessages(List<JSONObject> items) {
        List<IMMessage> received = new ArrayList<>();
        Map<String, RecentContactImpl> changed = new LinkedHashMap<>();
        for (JSONObject item : items) {
            MessageImpl message;
            try {
                message = MessageImpl.fromItem(item, parser);
            } catch (Exception e) {
                Log.w("NIM", "dropped an unreadable message " + item, e);
                continue;
            }
            if (find(message) != null) {
                continue;
            }
            store(message);
            changed.put(message.getSessionId(), touch(message, true));
            received.add(message);
        }
        if (!received.isEmpty()) {
            receiveObservers.notify(received);
            recentObservers.notify(new ArrayList<>(changed.values()));
        }
    }

    /** On the main thread: a "notify" item, whose body is {"content": "..."}. */
    void onNotification(JSONObject item) throws JSONException {
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(item.getString("from"));
        notification.setContent(new JSONObject(item.getString("body")).optString("content", null));
        notificationObservers.notify(notification);
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        receiveObservers.register(observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        statusObservers.register(observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        recentObservers.register(observer, register);
    }

    @Override
    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        recentDeletedObservers.register(observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        notificationObservers.register(observer, register);
    }
}
