/*
 * Stand-in for the NetEase NIM IM SDK: (internal) the IMMessage; its mailbox form is the JSON of toBody.
 */
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class MessageImpl implements IMMessage {
    private String uuid = UUID.randomUUID().toString().replace("-", "");
    private final String sessionId;
    private final MsgTypeEnum msgType;
    private final MsgAttachment attachment;
    String fromAccount;
    MsgDirectionEnum direct = MsgDirectionEnum.Out;
    MsgStatusEnum status = MsgStatusEnum.sending;
    AttachStatusEnum attachStatus = AttachStatusEnum.def;
    private String content;
    long time = System.currentTimeMillis();
    Map<String, Object> localExtension;
    private Map<String, Object> remoteExtension;
    private String pushContent;
    private Map<String, Object> pushPayload;

    /** A new outgoing message from the logged-in account. */
    public MessageImpl(String sessionId, MsgTypeEnum msgType, MsgAttachment attachment) {
        this.sessionId = sessionId;
        this.msgType = msgType;
        this.attachment = attachment;
        fromAccount = SdkCore.get().account();
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * The body of a "msg" mailbox item: {"uuid", "type" (MsgTypeEnum name), "time", "content",
     * "attach" (the attachment's toJson(true) string), "ext" (remote extension), "pushContent",
     * "payload" (push payload)}.
     */
    String toBody() throws JSONException {
        JSONObject body = new JSONObject()
                .put("uuid", uuid)
                .put("type", msgType.name())
                .put("time", time)
                .putOpt("content", content)
                .putOpt("pushContent", pushContent);
        if (attachment != null) {
            body.put("attach", attachment.toJson(true));
        }
        if (remoteExtension != null) {
            body.put("ext", new JSONObject(remoteExtension));
        }
        if (pushPayload != null) {
            body.put("payload", new JSONObject(pushPayload));
        }
        return body.toString();
    }

    /** A received message from a "msg" mailbox item; custom attachments go through the app's parser. */
    static MessageImpl fromItem(JSONObject item, MsgAttachmentParser parser) throws JSONException {
        JSONObject body = new JSONObject(item.getString("body"));
        MsgTypeEnum type = MsgTypeEnum.valueOf(body.getString("type"));
        String attach = body.optString("attach", null);
        MsgAttachment attachment = null;
        if (attach != null) {
            switch (type) {
                case image:
                    attachment = new ImageAttachment(new JSONObject(attach));
                    break;
                case audio:
                    attachment = new AudioAttachment(new JSONObject(attach));
                    break;
                case location:
                    attachment = new LocationAttachment(new JSONObject(attach));
                    break;
                case nrtc_netcall:
                    attachment = new NetCallAttachment(new JSONObject(attach));
                    break;
                case custom:
                    attachment = parser != null ? parser.parse(attach) : null;
                    break;
                default:
                    break;
            }
        }
        String from = item.getString("from");
        MessageImpl message = new MessageImpl(from, type, attachment);
        message.uuid = body.optString("uuid", message.uuid);
        message.fromAccount = from;
        message.direct = MsgDirectionEnum.In;
        message.status = MsgStatusEnum.unread;
        message.content = body.optString("content", null);
        message.time = item.optLong("time", body.optLong("time"));
        message.remoteExtension = toMap(body.optJSONObject("ext"));
        message.pushContent = body.optString("pushContent", null);
        message.pushPayload = toMap(body.optJSONObject("payload"));
        if (attachment instanceof FileAttachment) {
            String path = ((FileAttachment) attachment).getPath();
            message.attachStatus = path != null && new File(path).isFile()
                    ? AttachStatusEnum.transferred : AttachStatusEnum.def;
        }
        return message;
    }

    private static Map<String, Object> toMap(JSONObject json) {
        if (json == null) {
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, fromJson(json.opt(key)));
        }
        return map;
    }

    private static Object fromJson(Object value) {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.opt(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public boolean isTheSame(IMMessage message) {
        return message != null && uuid.equals(message.getUuid());
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    /** No user-info service here: the sender's nickname is not known. */
    @Override
    public String getFromNick() {
        return null;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    @Override
    public AttachStatusEnum getAttachStatus() {
        return attachStatus;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public Map<String, Object> getLocalExtension() {
        return localExtension;
    }

    @Override
    public void setLocalExtension(Map<String, Object> localExtension) {
        this.localExtension = localExtension;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension;
    }

    @Override
    public String getPushContent() {
        return pushContent;
    }

    @Override
    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    @Override
    public Map<String, Object> getPushPayload() {
        return pushPayload;
    }

    @Override
    public void setPushPayload(Map<String, Object> pushPayload) {
        this.pushPayload = pushPayload;
    }
}
