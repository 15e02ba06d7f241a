/*
 * Shared base for chat-row providers. It holds the local user, read from UserManager at
 * construction, and the peer user, and its convert applies the parts that all rows have in common.
 * In order, convert wires the resend button, collapses rows marked hidden for the peer, loads both
 * avatars, hides draft messages, toggles the fail and sending indicators, and shows a time header
 * when a message comes more than five minutes after the one before it. Subclasses call
 * super.convert first and then bind their own views. Each step checks that its view exists, so a
 * layout may leave any of them out.
 */
package com.evrelin.android.ui.news_detail.adapter.news;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.im.ImMessageSender;
import com.evrelin.android.ui.news_detail.NewsDetailActivity;
import com.evrelin.android.ui.other_info.OtherInfoActivity;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.braletro.slide.baselib.utils.ImageLoader;

import androidx.annotation.NonNull;

import user.UserManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * 新闻消息基类 ViewProvider
 */

public abstract class NewsBaseProvider extends BaseItemProvider<IMMessage> {

    protected UserBean myUser; // 自己信息
    protected UserBean peerUser; // 对方信息

    /**
     * Compares WEEK_OF_YEAR under the default calendar. Within one year, equal week numbers match.
     * Across adjacent years, they match only when the earlier date is in December, so 30 December
     * and 2 January that both fall in week 1 count as the same week. Dates two or more years apart
     * never match.
     */
    private boolean isSameWeek(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);

        if (year1 - year2 == 0) {
            return cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR);
        } else if (year1 - year2 == 1) {
            if (Calendar.DECEMBER == cal2.get(Calendar.MONTH)) {
                // 前一个时间是跨年的
                return cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR);
            }
        } else if (year1 - year2 == -1) {
            if (Calendar.DECEMBER == cal1.get(Calendar.MONTH)) {
                // 后一个时间是跨年的
                return cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR);
            }
        }
        return false;
    }

    private String formatDate(String format, Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return dateFormat.format(date);
    }

    /**
     * Chooses a day label by comparing the message with local midnight. On or after midnight gives
     * news_today, the 24 hours before that give news_yesterday, the same week gives a weekday
     * name, and anything else gives dd/MM/yy. Example: with isNews false, a message sent at 09:15
     * yesterday gives the yesterday string plus " 09:15".
     */
    private String formatMessageTime(long time, boolean isNews) {
        Date messageDate = new Date(time);
        Date today = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date todayStart = calendar.getTime();
        // The start of yesterday is today's midnight minus 86,400,000 ms, so a day with a
        // daylight-saving shift is still treated as exactly 24 hours.
        Date yesterdayStart = new Date(todayStart.getTime() - 24 * 60 * 60 * 1000);

        String dateStr;

        if (!messageDate.before(todayStart)) {
            dateStr = getContext().getString(R.string.news_today);
        } else if (!messageDate.before(yesterdayStart)) {
            dateStr = getContext().getString(R.string.news_yesterday);
        } else if (isSameWeek(messageDate, today)) {
            Calendar pCalendar = Calendar.getInstance();
            pCalendar.setTime(messageDate);
            String[] weeks = getContext().getResources().getStringArray(R.array.news_weekday);
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so news_weekday needs seven entries with
            // Sunday's label at index 0.
            dateStr = weeks[pCalendar.get(Calendar.DAY_OF_WEEK) - 1];
        } else {
            dateStr = formatDate("dd/MM/yy", messageDate);
        }

        // With isNews true, today's messages get only a clock time and older ones only the day
        // label. convert always passes false, so it always gets the label plus a 24-hour time.
        if (isNews) {
            return messageDate.before(todayStart) ? dateStr : formatDate("HH:mm a", messageDate);
        } else {
            return dateStr + " " + formatDate("HH:mm", messageDate);
        }
    }

    public NewsBaseProvider(UserBean peerUser) {
        // myUser is read once here, so an existing provider keeps the user that was current when
        // it was created.
        this.myUser = UserManager.getInstance().getUser();
        this.peerUser = peerUser;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, IMMessage data) {
        // 重发按钮点击事件响应
        ImageView ivFail = helper.getViewOrNull(R.id.iv_fail);
        if (ivFail != null) {
            // The listener is set again on every bind, so a recycled row's button acts on its
            // current message.
            ivFail.setOnClickListener(v -> onResendClick(data, v));
        }

        // isShow 为 false 且 rAccId 为对方时隐藏该条目
        Map<String, Object> map = data.getLocalExtension();
        ViewGroup.LayoutParams rowParams = helper.itemView.getLayoutParams();
        if (rowParams != null && rowParams.height == 0) {
            rowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            helper.itemView.setLayoutParams(rowParams);
        }
        // The row is hidden only when isShow is explicitly false and rAccId equals peerUser.mD. A
        // missing or null isShow leaves the row shown.
        if (map != null && map.containsKey("isShow") && map.get("isShow") != null && !(boolean) map.get("isShow")) {
            // 处理 isShow 为 false 的逻辑
            if (map.containsKey("rAccId") && map.get("rAccId").equals(peerUser.mD)) {
                // Setting the height to 0 is what keeps the row collapsed, because the visibility
                // set below is overwritten further down from the message status.
                ViewGroup.LayoutParams params = helper.itemView.getLayoutParams();


                params.height = 0;

                helper.itemView.setLayoutParams(params);
                helper.itemView.setVisibility(View.GONE);
            }
        }

        // 对方头像显示及点击事件响应
        ImageView ivAvatarOther = helper.getViewOrNull(R.id.iv_avatar_other);
        // The peer avatar is loaded and made clickable only when peerUser has a non-empty sn.
        if (ivAvatarOther != null && peerUser != null && !TextUtils.isEmpty(peerUser.sn)) {
            ImageLoader.INSTANCE.loadStringWithPlaceholders(getContext(), peerUser.sn, ivAvatarOther, R.drawable.img_avatar_placeholder, R.drawable.img_avatar_placeholder);
            ivAvatarOther.setOnClickListener(this::onAvatarClick);
        }

        // 自己头像显示
        ImageView ivAvatarMy = helper.getViewOrNull(R.id.iv_avatar_my);
        if (ivAvatarMy != null && myUser != null && !TextUtils.isEmpty(myUser.sn)) {
            ImageLoader.INSTANCE.loadStringWithPlaceholders(getContext(), myUser.sn, ivAvatarMy, R.drawable.img_avatar_placeholder, R.drawable.img_avatar_placeholder);
        }

        // 获取当前消息的状态
        MsgStatusEnum status = data.getStatus();
        // Drafts are hidden and every other status makes the row visible, which also replaces the
        // GONE set for hidden rows above.
        helper.itemView.setVisibility(status.getValue() == MsgStatusEnum.draft.getValue() ? View.GONE : View.VISIBLE);

        // 更新发送状态显示
        if (helper.getViewOrNull(R.id.pb_loading) != null && helper.getViewOrNull(R.id.iv_fail) != null) {
            switch (status) {
                case fail:
                    helper.setVisible(R.id.iv_fail, true);
                    helper.setVisible(R.id.pb_loading, false);
                    break;
                case sending:
                    helper.setVisible(R.id.iv_fail, false);
                    helper.setVisible(R.id.pb_loading, true);
                    break;
                default:
                    helper.setVisible(R.id.iv_fail, false);
                    helper.setVisible(R.id.pb_loading, false);
                    break;
            }
        }

        // 更新时间显示
        TextView tvTime = helper.getViewOrNull(R.id.tv_time);
        if (tvTime != null) {
            // The header compares this message with the one directly above it by layout position,
            // and the first row always shows it. Example: messages at 10:00 and 10:06 are 360,000
            // ms apart, more than 300,000, so the second shows a time; at 10:04 it would be
            // hidden.
            if (helper.getLayoutPosition() > 0) {
                IMMessage previousMessage = getAdapter().getItem(helper.getLayoutPosition() - 1);
                if (data.getTime() - previousMessage.getTime() > 5 * 60 * 1000) {
                    tvTime.setText(formatMessageTime(data.getTime(), false));
                    tvTime.setVisibility(View.VISIBLE);
                } else {
                    tvTime.setVisibility(View.GONE);
                }
            } else {
                tvTime.setText(formatMessageTime(data.getTime(), false));
                tvTime.setVisibility(View.VISIBLE);
            }
        }
    }

    // 重发按钮点击事件响应
    private void onResendClick(IMMessage data, View view) {
        // Only outgoing messages are resent. A failed one always is, and one in any other status
        // only when its attachment is not a FileAttachment.
        if (data.getDirect() == MsgDirectionEnum.Out) {
            if (data.getStatus() == MsgStatusEnum.fail) {
                resendMessage(data);
            } else if (!(data.getAttachment() instanceof FileAttachment)) {
                // 所有不是文件的信息重发都要走这里
                resendMessage(data);
            }
        }
    }

    // 重发过程
    private void resendMessage(IMMessage data) {
        // 重置消息状态
        IMMessage sentMessage = null;
        // Finds the adapter's own copy of the message by uuid; if several match, the last one
        // wins.
        for (IMMessage message : getAdapter().getData()) {
            if (TextUtils.equals(message.getUuid(), data.getUuid())) {
                sentMessage = message;
            }
        }
        if (sentMessage != null) {
            // The status is set to sending before the adapter calls and the resend, so the spinner
            // shows while the send runs. The cast that follows requires the context to be a
            // NewsDetailActivity.
            sentMessage.setStatus(MsgStatusEnum.sending);
            getAdapter().remove(sentMessage);
            getAdapter().addData(data); // 更新数据集
            ((NewsDetailActivity) this.getContext()).scrollToBottom(true);
        }

        // 重新发送消息
        ImMessageSender.INSTANCE.sendFreeMessage(sentMessage, peerUser, true);
    }

    // 对方头像点击事件响应
    private void onAvatarClick(View view) {
        // Opens the peer's profile using peerUser.sD.
        OtherInfoActivity.start(getContext(),peerUser.sD);
    }
}
