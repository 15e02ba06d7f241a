package com.evrelin.android.call.fake_video;

import com.evrelin.android.im.custom_attachment.CallAttachment;
import com.evrelin.android.im.custom_attachment.CallCoverAttachment;
import com.evrelin.android.im.custom_attachment.ImageAttachment2;
import com.evrelin.android.im.custom_attachment.PrivatePhotoAttachment;
import com.evrelin.android.im.custom_attachment.PrivateVideoAttachment;
import com.evrelin.android.im.tips.ActivityTracker;
import com.evrelin.android.ui.buy.BuyDiamondActivity;
import com.evrelin.android.ui.buy.BuyMemberShipActivity;
import com.evrelin.android.ui.buy.BuyWebActivity;
import com.evrelin.android.ui.buy.buy_type.BuyTypeActivity;
import com.evrelin.android.ui.call.CallAActivity;
import com.evrelin.android.ui.call.CallVActivity;
import com.evrelin.android.ui.call_cover.CallCoverLauncher;
import com.evrelin.android.ui.call_cover.CallVCoverActivity;
import com.evrelin.android.ui.call_fake.CallVFakeActivity;
import com.evrelin.android.ui.call_fake.FakeCallManager;
import com.evrelin.android.ui.news_strategy.NewsMapMsgActivity;
import com.evrelin.android.ui.news_strategy.NewsPrivatePhotoMsgActivity;
import com.evrelin.android.ui.news_strategy.NewsPrivateVideoMsgActivity;
import com.evrelin.android.util.SoundPlayer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.paytm.pgsdk.AioMatchUserActivity;
import com.paytm.pgsdk.PaytmPGActivity;
import com.braletro.slide.baselib.BaseApp;

import java.util.List;
import java.util.Random;

import message.types.MediaType;

public class CallMessageNotifier extends ActivityTracker {

    private final Observer<List<IMMessage>> messageObserver = this::dispatchMessages;

    private void dispatchMessages(List<IMMessage> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        if (currentActivity == null) {
            return;
        }
        if (!isBackground) {
            for (Class ignored : ignoredActivities) {
                if (ignored == currentActivity.getClass()) {
                    return;
                }
            }
        }
        for (IMMessage message : messages) {
            MsgAttachment attachment = message.getAttachment();
            if (attachment instanceof CallAttachment) {
                CallAttachment v = (CallAttachment) attachment;
                ChannelType channelType = v.mediaType == MediaType.VIDEO.getType() ? ChannelType.VIDEO: ChannelType.AUDIO;
                FakeCallManager.INSTANCE.handleCustomCallMessage(message, v.status, message.getFromAccount(),
                        String.valueOf(channelType.getValue()),
                        "" + (System.currentTimeMillis() + new Random().nextInt(1000)));
            } else if (attachment instanceof CallCoverAttachment) {
                CallCoverLauncher.INSTANCE.showCoverForMessage(message,message.getFromAccount(),
                        +(System.currentTimeMillis() + new Random().nextInt(1000))+"");
            } else if (attachment instanceof ImageAttachment2) {
                SoundPlayer.getInstance().playMsgStrategySound();
                NewsMapMsgActivity.launch(BaseApp.getContext(),message);
            } else if (attachment instanceof PrivatePhotoAttachment) {
                SoundPlayer.getInstance().playMsgStrategySound();
                NewsPrivatePhotoMsgActivity.launch(BaseApp.getContext(),message);
            } else if (attachment instanceof PrivateVideoAttachment) {
                SoundPlayer.getInstance().playMsgStrategySound();
                NewsPrivateVideoMsgActivity.launch(BaseApp.getContext(),message);
            }
        }
    }

    @Override
    protected void initIgnoredActivities() {
        ignoredActivities.add(CallVFakeActivity.class);
        ignoredActivities.add(CallVCoverActivity.class);
        ignoredActivities.add(CallVActivity.class);
        ignoredActivities.add(CallAActivity.class);
        ignoredActivities.add(BuyMemberShipActivity.class);
        ignoredActivities.add(BuyDiamondActivity.class);
        ignoredActivities.add(BuyWebActivity.class);
        ignoredActivities.add(BuyTypeActivity.class);
        ignoredActivities.add(PaytmPGActivity.class);
        ignoredActivities.add(AioMatchUserActivity.class);
    }

    private CallMessageNotifier() {

    }

    public void setReceiveObserver(boolean enabled) {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, enabled);
    }

    public static CallMessageNotifier getInstance() {
        return InstanceHolder.getInstance();
    }

    private static class InstanceHolder {
        private static final CallMessageNotifier instance = new CallMessageNotifier();

        static CallMessageNotifier getInstance() {
            return instance;
        }
    }
}
