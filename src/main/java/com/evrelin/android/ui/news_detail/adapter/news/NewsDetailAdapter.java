/*
 * Chat message list adapter that picks one item provider per IMMessage. The constructor registers
 * every provider with the same chat-partner UserBean. getItemType maps each message to a
 * MessageType value, and the base adapter then draws the message with the provider whose
 * getItemViewType returns that value. So every type returned here needs a registered provider.
 * Messages that match nothing fall through to UNKNOWN, which UnknownItemProvider handles.
 */
package com.evrelin.android.ui.news_detail.adapter.news;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.im.custom_attachment.AskForGiftAttachment;
import com.evrelin.android.im.custom_attachment.AnswerMessageAttachment;
import com.evrelin.android.im.custom_attachment.CallAttachment;
import com.evrelin.android.im.custom_attachment.CallCoverAttachment;
import com.evrelin.android.im.custom_attachment.GiftAttachment;
import com.evrelin.android.im.custom_attachment.ImageAttachment2;
import com.evrelin.android.im.custom_attachment.MatchingCardAttachment;
import com.evrelin.android.im.custom_attachment.PrivatePhotoAttachment;
import com.evrelin.android.im.custom_attachment.PrivatePictureAttachment;
import com.evrelin.android.im.custom_attachment.PrivateVideoAttachment;
import com.evrelin.android.im.custom_attachment.QuestionAnswerAttachment;
import com.evrelin.android.im.custom_attachment.UnlockPrivatePictureAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;
import java.util.Map;

import androidx.annotation.NonNull;
import message.MessageType;
import user.UserManager;

public class NewsDetailAdapter extends BaseProviderMultiAdapter<IMMessage> {
    /**
     * A new message kind needs both a provider here and a branch in getItemType that returns its
     * MessageType. A provider whose type is never returned is never used.
     */
    public NewsDetailAdapter(UserBean cp) {
        super();

        addItemProvider(new UnknownItemProvider(cp));
        addItemProvider(new OtherTextItemProvider(cp));
        addItemProvider(new MyTextItemProvider(cp));
        addItemProvider(new OtherVoiceItemProvider(cp));
        addItemProvider(new MyVoiceItemProvider(cp));
        addItemProvider(new CallOtherProvider(cp));
        addItemProvider(new CallMyProvider(cp));
        addItemProvider(new OtherPictureItem(cp));
        addItemProvider(new MyPictureItem(cp));
        addItemProvider(new ShortVideoOtherProvider(cp));
        addItemProvider(new QaOtherProvider(cp));
        addItemProvider(new NewsAnswerMyAdapter(cp));
        addItemProvider(new FakeVideoOtherProvider(cp));
        addItemProvider(new FakeCoverVideoOtherProvider(cp));
        addItemProvider(new OtherGiftItemProvider(cp));
        addItemProvider(new MyGiftItemProvider(cp));
        addItemProvider(new PrivatePictureOtherProvider(cp));
        addItemProvider(new UnlockPrivatePictureItemProvider(cp));
        addItemProvider(new AskForGiftOtherProvider(cp));
        addItemProvider(new OtherMapItemProvider(cp));
        addItemProvider(new MatchingCardItemProvider(cp));
        addItemProvider(new PrivatePhotoOtherProvider(cp));
        addItemProvider(new PrivateVideoOtherProvider(cp));
        addItemProvider(new NewsLocationAdapter(cp));
    }

    /**
     * Classifies by SDK message type first, then, for most kinds, by direction. In means received
     * from the partner (OTHER); any other direction counts as sent by the user (MY).
     */
    @Override
    protected int getItemType(@NonNull List<? extends IMMessage> data, int position) {
        IMMessage imMessage = data.get(position);
        if (imMessage.getMsgType() == MsgTypeEnum.text) {
            if (imMessage.getDirect().getValue() == MsgDirectionEnum.In.getValue()) {
                return MessageType.TEXT_OTHER.getType();
            } else {
                return MessageType.TEXT_MY.getType();
            }
        } else if (imMessage.getMsgType() == MsgTypeEnum.audio) {
            if (imMessage.getDirect().getValue() == MsgDirectionEnum.In.getValue()) {
                return MessageType.VOICE_OTHER.getType();
            } else {
                return MessageType.VOICE_MY.getType();
            }
        } else if (imMessage.getMsgType() == MsgTypeEnum.nrtc_netcall) {
            // Calls trust the participant ids in the remote extension over the direction flag.
            // When both fromUser and toUser are present, the current user id matching toUser gives
            // CALL_OTHER and matching fromUser gives CALL_MY. For example, toUser 42 with current
            // user 42 yields CALL_OTHER even if the direction is Out. When the keys are missing or
            // neither id matches, direction decides.
            Map<String, Object> remoteExtension = imMessage.getRemoteExtension();
            if (remoteExtension != null
                    && remoteExtension.containsKey("fromUser")
                    && remoteExtension.get("fromUser") != null
                    && remoteExtension.containsKey("toUser")
                    && remoteExtension.get("toUser") != null) {
                if (UserManager.getInstance().getUser().d == (Integer) remoteExtension.get("toUser")) {
                    return MessageType.CALL_OTHER.getType();
                } else if (UserManager.getInstance().getUser().d == (Integer) remoteExtension.get("fromUser")) {
                    return MessageType.CALL_MY.getType();
                }
            }
            if (imMessage.getDirect().getValue() == MsgDirectionEnum.In.getValue()) {
                return MessageType.CALL_OTHER.getType();
            } else {
                return MessageType.CALL_MY.getType();
            }
        } else if (imMessage.getMsgType() == MsgTypeEnum.image) {
            if (imMessage.getDirect().getValue() == MsgDirectionEnum.In.getValue()) {
                return MessageType.PICTURE_OTHER.getType();
            } else {
                return MessageType.PICTURE_MY.getType();
            }
        } else if (imMessage.getMsgType() == MsgTypeEnum.video) {
            // Only received videos have their own view; videos the user sent map to UNKNOWN.
            if (imMessage.getDirect().getValue() == MsgDirectionEnum.In.getValue()) {
                return MessageType.SHORT_VIDEO_OTHER.getType();
            } else {
                return MessageType.UNKNOWN.getType();
            }
        } else if (imMessage.getMsgType() == MsgTypeEnum.location) {
            // Locations use a single type whatever their direction, and NewsLocationAdapter draws
            // them.
            return MessageType.LOCATION.getType();
        } else if (imMessage.getMsgType() == MsgTypeEnum.custom) {
            // Custom messages are classified by attachment class, and the first matching
            // instanceof wins. If any of these classes extend one another, the order of the checks
            // decides the type. Only gifts are split by direction.
            MsgAttachment attachment = imMessage.getAttachment();
            if (attachment instanceof QuestionAnswerAttachment) {
                return MessageType.QA_OTHER.getType();
            } else if (attachment instanceof AnswerMessageAttachment) {
                return MessageType.ANSWER_MY.getType();
            } else if (attachment instanceof ImageAttachment2) {
                return MessageType.MAP_OTHER.getType();
            } else if (attachment instanceof AskForGiftAttachment) {
                return MessageType.ASK_FOR_GIFT_OTHER.getType();
            } else if (attachment instanceof CallCoverAttachment) {
                return MessageType.FAKE_COVER_VIDEO_OTHER.getType();
            } else if (attachment instanceof CallAttachment) {
                return MessageType.FAKE_VIDEO_OTHER.getType();
            } else if (attachment instanceof PrivatePictureAttachment) {
                return MessageType.PRIVATE_PICTURE_OTHER.getType();
            } else if (attachment instanceof UnlockPrivatePictureAttachment) {
                return MessageType.UNLOCK_PRIVATE_PICTURE.getType();
            } else if (attachment instanceof GiftAttachment) {
                if (imMessage.getDirect().getValue() == MsgDirectionEnum.In.getValue()) {
                    return MessageType.GIFT_OTHER.getType();
                } else {
                    return MessageType.GIFT_MY.getType();
                }
            } else if (attachment instanceof MatchingCardAttachment) {
                return MessageType.MATCHING_CARD.getType();
            } else if (attachment instanceof PrivatePhotoAttachment) {
                return MessageType.PRIVATE_PHOTO.getType();
            } else if (attachment instanceof PrivateVideoAttachment) {
                return MessageType.PRIVATE_VIDEO.getType();
            }
        }
        // Reached by custom messages whose attachment is null or of an unlisted class, and by
        // every SDK type not handled above.
        return MessageType.UNKNOWN.getType();
    }
}
