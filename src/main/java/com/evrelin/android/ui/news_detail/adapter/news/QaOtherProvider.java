/*
 * Binds an incoming Q&A message to an empty layout. On every bind where the local extension does
 * not hold a true answered flag, it posts a NewsQAEvent carrying peerUser.sD and the message.
 */
package com.evrelin.android.ui.news_detail.adapter.news;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import androidx.annotation.NonNull;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import newsevent.NewsQAEvent;
import message.MessageType;

public class QaOtherProvider extends NewsBaseProvider {

    public QaOtherProvider(UserBean peerUser) {
        super(peerUser);
    }

    @Override
    public int getItemViewType() {
        return MessageType.QA_OTHER.getType();
    }

    @Override
    public int getLayoutId() {
        // The layout is empty, so the row's only effect is the event posted in convert.
        return R.layout.news_item_empty;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, IMMessage data) {
        Map<String, Object> map = data.getLocalExtension();
        // A missing map or key means unanswered. The event is posted again on each bind until
        // answered is stored as true.
        boolean isAnswered = true;
        if (map==null || !map.containsKey("answered")) {
            isAnswered = false;
        } else {
            isAnswered=(boolean) map.get("answered");
        }
        if (!isAnswered) {
            // 收到未回复的答题消息，发送事件查询答题结果
            EventBus.getDefault().post(new NewsQAEvent(peerUser.sD,data));

        }
    }
}
