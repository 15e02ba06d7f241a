/*
 * Shared base for call-record chat rows. On bind it fills the content text from the
 * NetCallAttachment status. A completed call shows this user's own talk time, formatted as mm:ss
 * or hh:mm:ss. A rejected, canceled or unanswered call shows a fixed string. When the row has a
 * call area, tapping it starts a new audio or video call to the peer. The media type comes from
 * whichever of three attachment kinds the message carries. Subclasses pick the icon and layout.
 */
package com.evrelin.android.ui.news_detail.adapter.news;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.call.CallManager;
import com.evrelin.android.im.custom_attachment.CallAttachment;
import com.evrelin.android.im.custom_attachment.CallCoverAttachment;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.NIMMessage;

import org.jetbrains.annotations.NotNull;

import constant.CallStatusMapper;

public abstract class BaseCallProvider extends NewsBaseProvider {

    public BaseCallProvider(UserBean peerUser) {
        super(peerUser);
    }

    /**
     * Formats seconds as mm:ss below one hour and hh:mm:ss from one hour up. Examples: 125 gives
     * "02:05", and 3725 gives "01:02:05". A value of zero or less gives "00:00".
     */
    protected String formatDuration(int duration) {
        if (duration > 0) {
            int time_m = duration / 60;
            if (time_m < 60) {//分钟
                return padTwoDigits(time_m) + ":" + padTwoDigits(duration % 60);
            } else {//小时
                int time_h = time_m / 60;
                // Exactly 99 hours still formats normally. Only 100 hours or more is clamped to
                // the fixed string.
                if (time_h > 99) {//大于99小时，固定显示99小时
                    return "99:59:59";
                }
                // Seconds are the total minus whole hours minus the minutes left over. For 3725:
                // 3725 - 3600 - 2*60 = 5.
                return padTwoDigits(time_h) + ":" + padTwoDigits((time_m % 60)) + ":" + padTwoDigits(duration - time_h * 60 * 60 - time_m % 60 * 60);
            }
        }
        return "00:00";
    }


    /**
     * Only 0 to 9 get a leading zero. Negative numbers and numbers of 10 or more are returned
     * unchanged.
     */
    protected String padTwoDigits(int num) {
        if (num >= 0 && num < 10) {
            return "0" + num;
        }
        return num + "";
    }

    protected void setCallIcon(BaseViewHolder holder, IMMessage message, @DrawableRes int aIcon, @DrawableRes int vIcon) {
        // Unlike convert, this casts without an instanceof check, so callers must only pass
        // messages with a NetCallAttachment. The audio channel value picks aIcon, and any other
        // value picks vIcon.
        NetCallAttachment attachment = (NetCallAttachment) message.getAttachment();
        holder.setImageResource(R.id.iv_call,
                attachment.getType() == ChannelType.AUDIO.getValue()
                        ? aIcon
                        : vIcon
        );
    }

    /**
     * Statuses the switch does not list leave the text unchanged. A null tvContent is tolerated
     * because not every layout has the content view.
     */
    protected void updateCallStatus(TextView tvContent, NetCallAttachment a) {
        if (tvContent == null) {
            return;
        }
        try {
            switch (CallStatusMapper.fromStatus(a.getStatus())) {
                case COMPLETE:
                    if (a.getDurations() != null) {
                        for (NetCallAttachment.Duration duration : a.getDurations()) {
                            // Only the duration entry whose accid equals the current user's mD is
                            // shown. If several match, the last one wins. If none match, the text
                            // is left as it was.
                            if (TextUtils.equals(duration.getAccid(), myUser.mD)) {
                                tvContent.setText(formatDuration(duration.getDuration()));
                            }
                        }
                    }
                    break;
                case REJECTED:
                    tvContent.setText(R.string.call_reject);
                    break;
                case CANCELED:
                    tvContent.setText(R.string.call_cancel);
                    break;
                case BUSY:
                case TIMEOUT:
                    tvContent.setText(R.string.call_no_answer);
                    break;
            }
        } catch (Exception e) {
            tvContent.setText("");
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, IMMessage message) {
        super.convert(holder, message);
        // Status text is only set for NetCallAttachment messages. The other call attachment kinds
        // still get the click handler below.
        if (message.getAttachment() instanceof NetCallAttachment) {
            NetCallAttachment attachment = (NetCallAttachment) message.getAttachment();
            TextView tvContent = holder.getViewOrNull(R.id.tv_content);
            updateCallStatus(tvContent, attachment);
        }
        View callView = holder.getViewOrNull(R.id.ll_call);
        if (callView != null) {
            callView.setOnClickListener(view -> {
                onCallClick(holder, view);
            });
        }
    }

    private void onCallClick(BaseViewHolder holder, View view) {
        // The message is read from the adapter at click time using the holder's current position.
        // A rebound holder therefore acts on the item it now shows, not the one captured at bind.
        NIMMessage msg = getAdapter().getItem(holder.getLayoutPosition());
        if (msg.getAttachment() instanceof NetCallAttachment) {
            NetCallAttachment attachment = (NetCallAttachment) msg.getAttachment();
            if (attachment.getType() == ChannelType.VIDEO.getValue()) {
                CallManager.INSTANCE.startVideoCall(view.getContext(), peerUser);
            } else if (attachment.getType() == ChannelType.AUDIO.getValue()) {
                CallManager.INSTANCE.startAudioCall(view.getContext(), peerUser);
            }
        } else if (msg.getAttachment() instanceof CallAttachment) {
            CallAttachment attachment = (CallAttachment) msg.getAttachment();
            if (attachment.channelType == ChannelType.VIDEO.getValue()) {
                CallManager.INSTANCE.startVideoCall(view.getContext(), peerUser);
            } else if (attachment.channelType == ChannelType.AUDIO.getValue()) {
                CallManager.INSTANCE.startAudioCall(view.getContext(), peerUser);
            }
        } else if (msg.getAttachment() instanceof CallCoverAttachment) {
            CallManager.INSTANCE.startVideoCall(view.getContext(), peerUser);
        }
    }
}
