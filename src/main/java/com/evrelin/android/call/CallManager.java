package com.evrelin.android.call;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.evrelin.android.R;
import com.evrelin.android.bean.CallAllowBean;
import com.evrelin.android.bean.CallAllowRequest;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.call.fake_video.CallMessageNotifier;
import com.evrelin.android.call.fake_video.VideoDownloader;
import com.evrelin.android.call.fake_video.VideoPreloader;
import com.evrelin.android.call.invited.CallInvitedManager;
import com.evrelin.android.call.small_window.SmallWindowManager;
import com.evrelin.android.ui.buy.BuyDiamondActivity;
import com.evrelin.android.ui.buy.BuyMemberInfoActivity;
import com.evrelin.android.ui.call.CallAActivity;
import com.evrelin.android.ui.call.CallVActivity;
import com.evrelin.android.ui.news_detail.voice.VoiceRecordConfig;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.braletro.slide.baselib.rxjava2.MySubscriber;
import com.braletro.slide.baselib.rxjava2.RxTransformers;
import com.braletro.slide.baselib.utils.ToastUtils2;

import app.api.ApiService;
import event.CallOverEvent;
import org.greenrobot.eventbus.EventBus;
import com.lzf.easyfloat.EasyFloat;
import model.CallUser;

public enum CallManager {
    INSTANCE;

    private void requestCall(FragmentActivity activity, UserBean user, CallType callType) {
        if (!VoiceRecordConfig.canRecord) {
            ToastUtils2.show(R.string.news_voice_show_can_not_recorder_voice);
            return;
        }
        RetrofitManager.getInstance().createService(ApiService.class)
                .checkCallAllow(new CallAllowRequest(user.mD, callType.getLabel()))
                .compose(RxTransformers.schedulerTransformer())
                .subscribe(new MySubscriber<ApiResult<CallAllowBean>>() {
                    @Override
                    protected void onSuccess(ApiResult<CallAllowBean> t) {
                        if (t == null || t.data == null) {
                            ToastUtils2.show(R.string.news_no_network);
                            return;
                        }
                        // A non-empty anchor account routes the call to the anchor instead of the user
                        boolean hasAnchor = !TextUtils.isEmpty(t.data.anchorAccidWY832hj);
                        String accId = hasAnchor ? user.mD : null;
                        String anchorAccid = hasAnchor ? t.data.anchorAccidWY832hj : null;
                        long anchorId = hasAnchor ? t.data.anchorIdWY823h : 0L;
                        if (t.data.allowCallWY823dhj) {
                            CallUser callUser = new CallUser();
                            callUser.displayName = accId;
                            callUser.imId = TextUtils.isEmpty(accId) ? user.mD : anchorAccid;
                            callUser.userId = anchorId != 0 ? (int) anchorId : (int) user.d;
                            callUser.nickname = user.ne;
                            callUser.sn = user.sn;
                            callUser.nl = user.nl;
                            switch (callType) {
                                case AUDIO:
                                    CallAActivity.start(activity, callUser);
                                    break;
                                case VIDEO:
                                    CallVActivity.start(activity, callUser);
                                    break;
                            }
                        } else {
                            if (t.data.memberWY823) {
                                if (!t.data.enoughWY2893) {
                                    BuyDiamondActivity.open(activity);
                                }
                            } else {
                                BuyMemberInfoActivity.start(activity);
                            }
                        }
                    }

                    @Override
                    protected void onFailure(ApiException2 error) {
                        ToastUtils2.show(R.string.news_no_network);
                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }

    public void startAudioCall(Context context, UserBean user) {
        requestCall((FragmentActivity) context, user, CallType.AUDIO);
    }

    public void startVideoCall(Context context, UserBean user) {
        requestCall((FragmentActivity) context, user, CallType.VIDEO);
    }
    public void switchFloatWindow(boolean enable) {
        if (enable) {
            com.evrelin.android.call.manager.CallManager.INSTANCE.showFloatWindow();
        } else {
            EasyFloat.dismissAppFloat("CallFloat");
            SmallWindowManager.getInstance().hide();
            EventBus.getDefault().post(new CallOverEvent());
            com.evrelin.android.call.manager.CallManager.INSTANCE.hideFloatWindow();
        }
        CallMessageNotifier.getInstance().setReceiveObserver(enable);
        VideoPreloader.INSTANCE.observeNotifications(enable);
    }

    public void init(Application context) {
        if (NIMUtil.isMainProcess(context)) {
            EasyFloat.init(context, false);
            VideoDownloader.INSTANCE.init(context);
            CallMessageNotifier.getInstance().register(context);
            CallInvitedManager.getInstance().register(context);
            com.llew.huawei.verifier.LoadedApkHuaWei.hookHuaWeiVerifier(context);
            SmallWindowManager.getInstance().init(context);
            com.evrelin.android.call.manager.CallManager.INSTANCE.init(context);
        }
    }

    public enum CallType {
        VIDEO(0, "videoChat"),
        AUDIO(1, "voiceChat");

        String label;
        int type;

        CallType(int type, String label) {
            this.type = type;
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public int getType() {
            return type;
        }
    }
}
