/*
 * Pops up a private-video message from an IM chat, showing the video's image from the message's
 * attachment with rounded corners. Tapping the go-chat button or the image frame looks the sender
 * up by the message's session id, with loading shown until the presenter answers. onUserLoaded
 * opens the first user's detail screen, and onNetworkError shows a toast; both then close this
 * screen, so each pop-up serves one lookup.
 */
package com.evrelin.android.ui.news_strategy;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.ActivityNewsPrivateVideoMsgBinding;
import com.evrelin.android.im.custom_attachment.PrivateVideoAttachment;
import com.evrelin.android.ui.news_detail.NewsDetailActivity;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.braletro.slide.baselib.mvpframe.BaseFrameActivity;
import com.braletro.slide.baselib.utils.ImageLoader;
import com.braletro.slide.baselib.utils.ToastUtils2;

import java.util.List;

/**
 * Class: 视频消息弹窗
 */
public class NewsPrivateVideoMsgActivity extends BaseFrameActivity<NewsStrategyPresenterImpl,NewsStrategyModelImpl, ActivityNewsPrivateVideoMsgBinding> implements NewsStrategyContract.NewsStrategyView {

    /**
     * The same key string is used by the other message pop-ups.
     */
    private static final String EXTRA_IM_MESSAGE = "intent_param_im_message";

    private IMMessage message;

    public static void launch(Context context, IMMessage message) {
        Intent intent = new Intent(context, NewsPrivateVideoMsgActivity.class);
        // An Application context has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (context instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_IM_MESSAGE, message);

        context.startActivity(intent);
    }

    private void onImageClick(View view) {
        showLoading();
        // The session id is sent as the IM id to look up.
        presenter.fetchUserInfo(message.getSessionId());
    }

    private void onAvatarClick(View view) {
        showLoading();
        presenter.fetchUserInfo(message.getSessionId());
    }

    @Override
    public void onNetworkError() {
        ToastUtils2.show(R.string.network_error_click_again);
        hideLoading();
        // The screen also closes on failure, so retrying means opening the message again.
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing message finishes the screen before any listener is set or the attachment is
        // read.
        message = (IMMessage)  getIntent().getSerializableExtra(EXTRA_IM_MESSAGE);
        if (message == null) {
            finish();
            return;
        }

        binding.tvGoChat.setOnClickListener(this::onImageClick);
        binding.flImg.setOnClickListener(this::onAvatarClick);
        binding.ivClose.setOnClickListener(this::onCloseClick);

        // only for init ui
        PrivateVideoAttachment attachment = (PrivateVideoAttachment) message.getAttachment();
        // The attachment must be a PrivateVideoAttachment, since the cast above is unchecked; its
        // url goes into ivImg, and 29 is passed as is.
        ImageLoader.INSTANCE.loadCroppedRoundedWithPlaceholders(
                this,
                attachment.url,
                binding.ivImg,
                29,
                R.drawable.shape_news_private_video_placeholder,
                R.drawable.shape_news_private_video_placeholder);
    }

    @Override
    public void onUserLoaded(List<UserBean> users) {
        // Only the first user is used; a null or empty list just hides loading and closes.
        if (users != null && users.size() > 0) {
            UserBean user = users.get(0);
            NewsDetailActivity.start(this, user);
        }
        hideLoading();
        finish();
    }

    private void onCloseClick(View view) {
        finish();
    }


    @Override
    public ActivityNewsPrivateVideoMsgBinding inflateBinding() {
        return ActivityNewsPrivateVideoMsgBinding.inflate(getLayoutInflater());
    }
}
