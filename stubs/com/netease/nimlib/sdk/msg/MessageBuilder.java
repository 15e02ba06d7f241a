/*
 * Stand-in for the NetEase NIM IM SDK: makes new outgoing messages from the logged-in account.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.impl.MessageImpl;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class MessageBuilder {
    /**
     * sessionType is ignored in every builder of this stub and never reaches MessageImpl, unlike
     * the NIM SDK, where the new message keeps the session type it was given.
     */
    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        MessageImpl message = new MessageImpl(sessionId, MsgTypeEnum.text, null);
        message.setContent(text);
        return message;
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file) {
        return new MessageImpl(sessionId, MsgTypeEnum.image, new ImageAttachment(file));
    }

    /** duration in milliseconds. */
    public static IMMessage createAudioMessage(String sessionId, SessionTypeEnum sessionType, File file, long duration) {
        return new MessageImpl(sessionId, MsgTypeEnum.audio, new AudioAttachment(file, duration));
    }

    public static IMMessage createLocationMessage(String sessionId, SessionTypeEnum sessionType, double latitude,
                                                  double longitude, String address) {
        return new MessageImpl(sessionId, MsgTypeEnum.location,
                new LocationAttachment(latitude, longitude, address));
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        return new MessageImpl(sessionId, MsgTypeEnum.custom, attachment);
    }

    public static IMMessage createNrtcNetcallMessage(String sessionId, SessionTypeEnum sessionType,
                                                     NetCallAttachment attachment) {
        return new MessageImpl(sessionId, MsgTypeEnum.nrtc_netcall, attachment);
    }

    /** A message with no content, used as a query anchor or to name a conversation. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        MessageImpl message = new MessageImpl(sessionId, MsgTypeEnum.text, null);
        message.setTime(time);
        return message;
    }
}
