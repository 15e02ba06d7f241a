/*
 * Posts a call-record message into an IM conversation for a call with zero duration.
 * sendCallMessage builds a netcall attachment from the order status and channel type, then tags it
 * with rAccId, channelName and isSWCall in its remote extension. With an rAccId, the sent copy is
 * marked hidden and read, a visible copy is saved locally in the rAccId conversation, and the sent
 * copy is queued for deletion once sending succeeds. Without an rAccId, the message is sent with
 * no callback.
 */
package com.evrelin.android.call.order;

import android.text.TextUtils;

import com.evrelin.android.im.ImMessageSender;
import com.evrelin.android.util.FirebaseReporter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

public enum OrderLauncher {
    INSTANCE;

    private final static String TAG = "OrderLaunchUtil";

    /**
     * 发送呼叫消息，仅在 duration 为 0 时发送
     *
     * @param channelName   通话频道名字
     * @param type  通话类型
     * @param callOrderStatus   通话完成状态
     * @param accountId 聊天对象
     * @param rAccId    被叫方
     */
    public void sendCallMessage(String channelName, ChannelType type, CallOrderStatus callOrderStatus, int duration
            , String accountId, String rAccId) {
        // Any non-zero duration, negative values included, returns without sending anything.
        if (duration != 0) {
            return;
        }
        NetCallAttachment attachment = new NetCallAttachment.NetCallAttachmentBuilder()
                .withStatus(callOrderStatus.getCode())
                .withType(type.getValue())
                .build();
        IMMessage imMessage = MessageBuilder.createNrtcNetcallMessage(accountId, SessionTypeEnum.P2P, attachment);
        Map<String, Object> param = new HashMap<>();
        // A null or empty rAccId is stored as an empty string, so the remote field always holds a
        // string.
        param.put("rAccId", TextUtils.isEmpty(rAccId)? "" : rAccId);
        param.put("channelName", channelName);
        param.put("isSWCall", true);
        imMessage.setRemoteExtension(param);
        if (!TextUtils.isEmpty(rAccId)) {
            // Keeps any existing local extension map and adds the hide and deleted flags, so the
            // sent copy is not shown in the sender's accountId conversation.
            Map<String, Object> local = imMessage.getLocalExtension() != null
                    ? imMessage.getLocalExtension() : new HashMap<>();
            local.put("isShow", false);
            local.put("isDeletedMsg", true);
            imMessage.setLocalExtension(local);
            imMessage.setStatus(MsgStatusEnum.read);
            // 本地消息
            IMMessage imMessageLocal = MessageBuilder.createNrtcNetcallMessage(rAccId, SessionTypeEnum.P2P, attachment);
            imMessageLocal.setStatus(MsgStatusEnum.success);
            NIMClient.getService(MsgService.class)
                    .saveMessageToLocalEx(imMessageLocal, true, System.currentTimeMillis());
            // Only this branch attaches a callback. On success the hidden sent message is passed
            // to deleteHistoryLater, and failures or exceptions are only logged.
            NIMClient.getService(MsgService.class)
                    .sendMessage(imMessage, false)
                    .setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            FirebaseReporter.INSTANCE.reportLogDefaultCode(TAG, "orderListener", "onSuccess");
                            ImMessageSender.INSTANCE.deleteHistoryLater(imMessage);
                        }

                        @Override
                        public void onFailed(int code) {
                            FirebaseReporter.INSTANCE.reportLogDefaultCode(TAG, "orderListener", "onFailed i:" + code);
                        }

                        @Override
                        public void onException(Throwable exception) {
                            FirebaseReporter.INSTANCE.reportLogDefaultCode(TAG, "orderListener", "onException:" + exception.toString());
                        }
                    });
        } else {
            NIMClient.getService(MsgService.class).sendMessage(imMessage, false);
        }
    }

}
