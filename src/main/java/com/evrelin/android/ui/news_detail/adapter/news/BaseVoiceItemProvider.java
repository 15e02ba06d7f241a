/*
 * Shared binding and playback for voice message rows. convert shows the duration, the unread,
 * failure and loading indicators, and the volume animation from the message and
 * AudioPlayerController's state. A tap downloads the audio if it is missing, or plays it through
 * the controller. When playback finishes, VoicePlayCallback saves the status and asks the adapter
 * to rebind the row with a payload. The three-argument convert sends that rebind back through the two-argument one, so the
 * animation and unread icon are redrawn from current state. Subclasses decide whether playing
 * counts as reading the message.
 */
package com.evrelin.android.ui.news_detail.adapter.news;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.ui.news_detail.voice.AudioPlayerController;
import com.evrelin.android.ui.news_detail.voice.VoiceRecordConfig;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.List;

public abstract class BaseVoiceItemProvider extends NewsBaseProvider {

    /**
     * Non-empty payload sent with notifyItemChanged when playback ends. The three-argument convert ignores its
     * value and always rebinds fully.
     */
    private static final String VOICE_PLAY_OVER_PAYLOAD = "voice_play_over";

    public BaseVoiceItemProvider(UserBean peerUser) {
        super(peerUser);
    }

    /**
     * Any payload leads to a full convert, so a partial refresh gives the same views as a normal
     * bind.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, IMMessage item, @NonNull List<?> payloads) {
        super.convert(helper, item, payloads);
        convert(helper, item);
    }

    /**
     * The volume view's background must be an AnimationDrawable. It animates only while the
     * controller is playing this attachment's path; otherwise it is reset to frame 0 and stopped,
     * so recycled rows never keep animating.
     */
    protected void updateVolumeAnimation(View volume, AudioAttachment attachment) {
        AudioPlayerController controller = AudioPlayerController.INSTANCE;
        if (controller.isCurrentUrl(attachment.getPath())) {
            if (controller.isPlayingAudio()) {
                ((AnimationDrawable) volume.getBackground()).start();
            } else {
                ((AnimationDrawable) volume.getBackground()).selectDrawable(0);
                ((AnimationDrawable) volume.getBackground()).stop();
            }
        } else {
            ((AnimationDrawable) volume.getBackground()).selectDrawable(0);
            ((AnimationDrawable) volume.getBackground()).stop();
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, IMMessage item) {
        super.convert(helper, item);

        AudioAttachment attachment = (AudioAttachment) item.getAttachment();
        // Duration is in milliseconds and uses integer division, so 3500 ms shows as "3″" and
        // anything under 1000 ms shows "0″".
        helper.setText(R.id.tv_content, attachment.getDuration() / 1000 + "″");

        updateVolumeAnimation(helper.findView(R.id.v_volume), attachment);

        ImageView ivUnread = helper.getViewOrNull(R.id.iv_unread);
        if (ivUnread != null) {
            // The unread dot appears only once the audio has been transferred and the message is
            // not yet read. getViewOrNull allows layouts without these optional views.
            ivUnread.setVisibility(item.getAttachStatus() == AttachStatusEnum.transferred && item.getStatus() != MsgStatusEnum.read ?
                    View.VISIBLE :
                    View.GONE);
        }

        // The failure icon is evaluated only when no local path exists yet.
        if (TextUtils.isEmpty(attachment.getPath())) {
            ImageView ivFail = helper.getViewOrNull(R.id.iv_fail);
            if (ivFail != null) {
                ivFail.setVisibility(item.getAttachStatus() == AttachStatusEnum.fail || item.getStatus() == MsgStatusEnum.fail ? View.VISIBLE : View.GONE);
            }
        }

        ProgressBar pbLoading = helper.getViewOrNull(R.id.pb_loading);
        if (pbLoading != null) {
            // Loading shows while the message is sending or the attachment is still transferring.
            pbLoading.setVisibility(item.getStatus() == MsgStatusEnum.sending || item.getAttachStatus() == AttachStatusEnum.transferring ?
                    View.VISIBLE :
                    View.GONE);
        }

        updateVolumeAnimation(helper.findView(R.id.v_volume), attachment);

        // The click captures this bind's ivUnread and helper, so it always acts on the row as
        // currently bound.
        helper.findView(R.id.ll_voice).setOnClickListener(v -> {
            onVoiceClick(attachment, item, ivUnread, helper, v);
        });
    }

    /**
     * Only when true does playing clear the unread dot, and does finishing mark the message read
     * and clear the controller's current URL.
     */
    protected abstract boolean shouldMarkReadOnPlay();

    private void onVoiceClick(AudioAttachment attachment, IMMessage item, ImageView ivUnread, BaseViewHolder helper, View v) {
        // If the file is not at its save path, a download is started and the tap ends; the user
        // must tap again after the download to play.
        if (!new File(attachment.getPathForSave()).exists()) {
            if (item.getAttachment() != null && item.getAttachment() instanceof FileAttachment) {
                NIMClient.getService(MsgService.class).downloadAttachment(item, false);
            }

            return;
        }

        // A false canRecord flag blocks playback entirely, whatever the file state.
        if (!VoiceRecordConfig.canRecord) {
            return;
        }

        if (shouldMarkReadOnPlay() && item.getStatus() != MsgStatusEnum.read && ivUnread != null) {
            ivUnread.setVisibility(View.GONE);
        }

        AudioPlayerController controller = AudioPlayerController.INSTANCE;
        controller.play(attachment.getPath());

        // The controller keeps one listener, so each new play replaces the previous row's
        // callback.
        controller.setProgressListener(new VoicePlayCallback(item, helper));

        // Called after play so the animation reflects that this path is now current.
        updateVolumeAnimation(helper.findView(R.id.v_volume), attachment);
    }

    private class VoicePlayCallback implements AudioPlayerController.PlaybackListener {
        final IMMessage item;
        final BaseViewHolder helper;


        VoicePlayCallback(IMMessage item, BaseViewHolder helper) {
            this.item = item;
            this.helper = helper;
        }


        @Override
        public void onProgress(long current, long max) {

        }

        @Override
        public void onFinish(long current) {
            // Clearing the current URL makes updateVolumeAnimation take its not-current branch on
            // the rebind.
            if (shouldMarkReadOnPlay()) {
                AudioPlayerController.INSTANCE.setCurrentUrl(null);
                item.setStatus(MsgStatusEnum.read);
            }
            // Saved even when nothing changed locally, so the stored status matches the item.
            NIMClient.getService(MsgService.class).updateIMMessageStatus(item);
            // Uses the position the holder has when playback ends, not when it started, so the
            // payload rebind reaches this row.
            getAdapter().notifyItemChanged(helper.getLayoutPosition(), VOICE_PLAY_OVER_PAYLOAD);
        }

    }
}
