/*
 * Sets up the IM SDK for the process and gives every screen the same one-line summary of a
 * message. init runs from the Application's onCreate: it initialises the SDK without logging in
 * (the launch screen and MessageTipManager log in with the stored account), registers the parser
 * of the app's custom attachments, and in the main process prepares NotificationHelper, hooks
 * MessageTipManager into the activity lifecycle and starts one receive observer that hands each
 * new message to an open call screen (ImMessageHolder) and posts a notification for each
 * CallBackKey message. MessageTipManager's own message observer is switched on and off by the main
 * screen (observeMessages).
 */
package com.evrelin.android.im;

import android.app.Application;
import android.text.TextUtils;

import com.evrelin.android.im.custom_attachment.AnswerMessageAttachment;
import com.evrelin.android.im.custom_attachment.AskForGiftAttachment;
import com.evrelin.android.im.custom_attachment.CallAttachment;
import com.evrelin.android.im.custom_attachment.CallBackKey;
import com.evrelin.android.im.custom_attachment.CallCoverAttachment;
import com.evrelin.android.im.custom_attachment.CustomAttachmentParser;
import com.evrelin.android.im.custom_attachment.GiftAttachment;
import com.evrelin.android.im.custom_attachment.ImageAttachment2;
import com.evrelin.android.im.custom_attachment.MatchingCardAttachment;
import com.evrelin.android.im.custom_attachment.PrivatePhotoAttachment;
import com.evrelin.android.im.custom_attachment.PrivatePictureAttachment;
import com.evrelin.android.im.custom_attachment.PrivateVideoAttachment;
import com.evrelin.android.im.custom_attachment.QuestionAnswerAttachment;
import com.evrelin.android.im.custom_attachment.UnlockPrivatePictureAttachment;
import com.evrelin.android.im.tips.MessageTipManager;
import com.evrelin.android.im.tips.NotificationHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.util.NIMUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.model.ImMessageHolder;

public enum ImManager {

    INSTANCE;

    /**
     * A single instance, so registering twice keeps one observer.
     */
    private final Observer<List<IMMessage>> receiveObserver = this::onMessagesReceived;

    public void init(Application application) {
        // No LoginInfo: logging in is left to the screens that hold the stored account.
        NIMClient.init(application, null, new SDKOptions());
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachmentParser());
        if (!NIMUtil.isMainProcess(application)) {
            return;
        }
        NotificationHelper.INSTANCE.init(application);
        // Registered before any activity starts, so its started-activity count is right.
        MessageTipManager.getInstance().register(application);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiveObserver, true);
    }

    private void onMessagesReceived(List<IMMessage> messages) {
        if (messages == null) {
            return;
        }
        for (IMMessage message : messages) {
            EventBus.getDefault().post(new ImMessageHolder(message));
            if (message.getAttachment() instanceof CallBackKey) {
                NotificationHelper.INSTANCE.notifyWithAvatar(message);
            }
        }
    }

    /**
     * The text of a text message; for the other kinds a bracketed label, or the question or answer
     * text of a Q&A message. A message of no known kind gives its content, or "" if it has none.
     */
    public String getMessageSummary(String content, MsgTypeEnum type, MsgAttachment attachment) {
        String text = content == null ? "" : content;
        if (type == null) {
            return text;
        }
        switch (type) {
            case text:
                return text;
            case image:
                return "[Picture]";
            case audio:
                return "[Voice]";
            case video:
                return "[Video]";
            case location:
                return "[Location]";
            case nrtc_netcall:
                return attachment instanceof NetCallAttachment
                        && ((NetCallAttachment) attachment).getType() == ChannelType.AUDIO.getValue()
                        ? "[Voice call]" : "[Video call]";
            case custom:
                return getCustomSummary(text, attachment);
            default:
                return text;
        }
    }

    private static String getCustomSummary(String content, MsgAttachment attachment) {
        if (attachment instanceof QuestionAnswerAttachment) {
            String question = ((QuestionAnswerAttachment) attachment).question;
            return TextUtils.isEmpty(question) ? "[Question]" : question;
        } else if (attachment instanceof AnswerMessageAttachment) {
            String answer = ((AnswerMessageAttachment) attachment).answer;
            return TextUtils.isEmpty(answer) ? "[Answer]" : answer;
        } else if (attachment instanceof GiftAttachment) {
            return "[Gift]";
        } else if (attachment instanceof AskForGiftAttachment) {
            return "[Gift request]";
        } else if (attachment instanceof CallAttachment) {
            return ((CallAttachment) attachment).channelType == ChannelType.AUDIO.getValue()
                    ? "[Voice call]" : "[Video call]";
        } else if (attachment instanceof CallCoverAttachment) {
            return "[Video call]";
        } else if (attachment instanceof ImageAttachment2) {
            return "[Location]";
        } else if (attachment instanceof MatchingCardAttachment) {
            return "[Profile card]";
        } else if (attachment instanceof PrivatePictureAttachment
                || attachment instanceof UnlockPrivatePictureAttachment) {
            return "[Private picture]";
        } else if (attachment instanceof PrivatePhotoAttachment) {
            return "[Private photo]";
        } else if (attachment instanceof PrivateVideoAttachment) {
            return "[Private video]";
        }
        // CallBackKey notices and unknown kinds carry their text as the message content.
        return TextUtils.isEmpty(content) ? "[Message]" : content;
    }
}
