/*
 * Sends the user's chat messages. A message to another user first goes through the backend's
 * sendFreeMsg check: when the backend lets it out (a member, or free messages left) it is sent
 * with the backend's isRecharged flag in its remote extension; when not, it is kept in the local
 * history as failed, and unless the users block each other the membership dialog is opened for
 * CHAT_NO_LIMIT. Greetings whose hello the backend already accepted skip the check, and messages
 * in a call bind the peer account first. Every message this class settles (sent, failed or kept
 * back) is posted as a MessageSavedEvent so an open chat updates or inserts its row.
 */
package com.evrelin.android.im;

import android.os.Handler;
import android.os.Looper;

import com.evrelin.android.bean.BindUserBean;
import com.evrelin.android.bean.BindUserRequest;
import com.evrelin.android.bean.FreeMsgSendRequest;
import com.evrelin.android.bean.FreeMsgSendResponse;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.im.custom_attachment.BaseAttachment;
import com.evrelin.android.ui.buy.activity.BuyMemberDialogActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.braletro.slide.baselib.BaseApp;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.MySubscriber;
import com.braletro.slide.baselib.rxjava2.RxTransformers;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.api.ApiService;
import constant.BuyFromPosition;
import newsevent.MessageSavedEvent;

public enum ImMessageSender {

    INSTANCE;

    /** Remote-extension key of the backend's "has paid" flag ("1" or "0") that travels with a message. */
    private static final String KEY_IS_RECHARGED = "isRecharged";
    /** How long a sent message stays in the local history before deleteHistoryLater removes it. */
    private static final long DELETE_DELAY_MILLIS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * resend is passed on to the SDK for a message sent again from its failed row.
     */
    public void sendFreeMessage(IMMessage message, UserBean user, boolean resend) {
        if (message == null || user == null) {
            return;
        }
        RetrofitManager.getInstance()
                .createService(ApiService.class)
                .sendFreeMsg(new FreeMsgSendRequest(message.getMsgType().getValue(), attachmentType(message), user.d))
                .compose(RxTransformers.schedulerTransformer())
                .subscribe(new MySubscriber<ApiResult<FreeMsgSendResponse>>() {
                    @Override
                    protected void onSuccess(ApiResult<FreeMsgSendResponse> result) {
                        FreeMsgSendResponse response = result.data;
                        if (response != null && "1".equals(response.isSendWY8du2)) {
                            putRemote(message, KEY_IS_RECHARGED, response.isRechargedWYXwh);
                            send(message, resend);
                        } else {
                            keepFailed(message);
                            // Out of free messages: the membership dialog; a block just fails.
                            if (response != null && !response.isBlockedWY28) {
                                BuyMemberDialogActivity.start(BaseApp.getInstance(), BuyFromPosition.CHAT_NO_LIMIT);
                            }
                        }
                    }

                    @Override
                    protected void onFailure(ApiException2 e) {
                        keepFailed(message);
                    }

                    @Override
                    protected void onFinish() {
                    }
                });
    }

    /**
     * For a picture: a file that is no longer there fails the message without asking the backend.
     */
    public void sendFreeMessageLegacy(IMMessage message, UserBean user, boolean resend, File file) {
        if (message != null && (file == null || !file.isFile())) {
            keepFailed(message);
            return;
        }
        sendFreeMessage(message, user, resend);
    }

    /**
     * For a voice message: a missing recording or one without length fails the message.
     */
    public void sendFreeMessageTimed(IMMessage message, UserBean user, boolean resend, File audio, long length) {
        if (message != null && (audio == null || !audio.isFile() || length <= 0)) {
            keepFailed(message);
            return;
        }
        sendFreeMessage(message, user, resend);
    }

    /**
     * In a call: the peer account is bound to this user first (bindUser), then the message goes
     * out whatever the answer, since the SDK reports its own failure.
     */
    public void sendWithBindCheck(IMMessage message, String accid, boolean resend) {
        if (message == null) {
            return;
        }
        RetrofitManager.getInstance()
                .createService(ApiService.class)
                .bindUser(new BindUserRequest(accid))
                .compose(RxTransformers.schedulerTransformer())
                .subscribe(new MySubscriber<ApiResult<BindUserBean>>() {
                    @Override
                    protected void onSuccess(ApiResult<BindUserBean> result) {
                        send(message, resend);
                    }

                    @Override
                    protected void onFailure(ApiException2 e) {
                        send(message, resend);
                    }

                    @Override
                    protected void onFinish() {
                    }
                });
    }

    /**
     * A greeting after an accepted hello: the backend has already counted it, so it is sent at
     * once with isRecharged (the hello answer's flag) in its remote extension.
     */
    public void sendTextMessage(UserBean user, String text, String isRecharged) {
        if (user == null) {
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(user.mD, SessionTypeEnum.P2P, text);
        putRemote(message, KEY_IS_RECHARGED, isRecharged);
        send(message, false);
    }

    /**
     * Removes the message from the local history a moment later, once the SDK is done with it.
     */
    public void deleteHistoryLater(IMMessage message) {
        if (message == null) {
            return;
        }
        handler.postDelayed(() -> NIMClient.getService(MsgService.class).deleteChattingHistory(message),
                DELETE_DELAY_MILLIS);
    }

    private void send(IMMessage message, boolean resend) {
        NIMClient.getService(MsgService.class).sendMessage(message, resend).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                EventBus.getDefault().post(new MessageSavedEvent(message));
            }

            @Override
            public void onFailed(int code) {
                EventBus.getDefault().post(new MessageSavedEvent(message));
            }

            @Override
            public void onException(Throwable exception) {
                EventBus.getDefault().post(new MessageSavedEvent(message));
            }
        });
    }

    /**
     * A message that was not sent is stored as failed without telling the receive observers, so
     * it shows in the chat with its resend button.
     */
    private void keepFailed(IMMessage message) {
        message.setStatus(MsgStatusEnum.fail);
        NIMClient.getService(MsgService.class).saveMessageToLocalEx(message, false, message.getTime());
        EventBus.getDefault().post(new MessageSavedEvent(message));
    }

    private static int attachmentType(IMMessage message) {
        return message.getAttachment() instanceof BaseAttachment
                ? ((BaseAttachment) message.getAttachment()).getType() : 0;
    }

    private static void putRemote(IMMessage message, String key, String value) {
        if (value == null) {
            return;
        }
        Map<String, Object> remote = message.getRemoteExtension() != null
                ? message.getRemoteExtension() : new HashMap<>();
        remote.put(key, value);
        message.setRemoteExtension(remote);
    }
}
