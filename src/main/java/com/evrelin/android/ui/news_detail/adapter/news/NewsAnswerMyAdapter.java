/*
 * Shows the user's own reply to a question by reusing the sent-text bubble layout.
 */
package com.evrelin.android.ui.news_detail.adapter.news;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.NewsItemTextMyBinding;
import com.evrelin.android.im.custom_attachment.AnswerMessageAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import androidx.annotation.NonNull;
import message.MessageType;

public class NewsAnswerMyAdapter extends NewsBaseProvider {
    public NewsAnswerMyAdapter(UserBean cp) {
        super(cp);
    }

    @Override
    public int getItemViewType() {
        return MessageType.ANSWER_MY.getType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_item_text_my;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, IMMessage data) {
        super.convert(helper, data);
        NewsItemTextMyBinding binding = NewsItemTextMyBinding.bind(helper.itemView);
        // The cast relies on NewsDetailAdapter mapping only AnswerMessageAttachment to ANSWER_MY.
        // The answer field fills the same content view that a plain sent text uses.
        AnswerMessageAttachment custom2 = (AnswerMessageAttachment) data.getAttachment();
        binding.content.setText(custom2.answer);
    }
}
