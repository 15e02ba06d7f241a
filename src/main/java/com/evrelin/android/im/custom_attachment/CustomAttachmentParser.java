/*
 * Registered with the IM SDK by ImManager.init: turns the JSON of a received custom attachment,
 * {"type": code, "data": {...}} as BaseAttachment writes it, back into the attachment class of
 * that message.types.MessageType code. An unreadable string, a code without a class of its own
 * or an unlisted code gives an UnknownAttachment, so the chat shows the unknown row.
 */
package com.evrelin.android.im.custom_attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import org.json.JSONException;
import org.json.JSONObject;

import message.types.MessageType;

public class CustomAttachmentParser implements MsgAttachmentParser {

    @Override
    public MsgAttachment parse(String attach) {
        BaseAttachment attachment = null;
        try {
            JSONObject object = new JSONObject(attach);
            attachment = create(object.optInt(BaseAttachment.KEY_TYPE, MessageType.Unknown.getType()));
            JSONObject data = object.optJSONObject(BaseAttachment.KEY_DATA);
            if (data != null) {
                attachment.fromJson(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return attachment != null ? attachment : new UnknownAttachment();
    }

    private static BaseAttachment create(int type) {
        MessageType messageType = MessageType.fromType(type);
        if (messageType == null) {
            return new UnknownAttachment();
        }
        switch (messageType) {
            case QA:
                return new QuestionAnswerAttachment();
            case Answer:
                return new AnswerMessageAttachment();
            case Gift:
                return new GiftAttachment();
            case FakeVideo:
                return new CallAttachment();
            case PrivatePicture:
                return new PrivatePictureAttachment();
            case GlobalMsgCustom:
                return new CallBackKey();
            case AskForGift:
                return new AskForGiftAttachment();
            case MapLocation:
                return new ImageAttachment2();
            case UnlockPrivatePicture:
                return new UnlockPrivatePictureAttachment();
            case FakeVideoCoverPlay:
                return new CallCoverAttachment();
            case MatchingCard:
                return new MatchingCardAttachment();
            case PrivatePhoto:
                return new PrivatePhotoAttachment();
            case PrivateVideo:
                return new PrivateVideoAttachment();
            default:
                return new UnknownAttachment();
        }
    }
}
