/*
 * Renders a text message sent by the local user, adding a warning prompt row beneath the bubble.
 * The prompt text comes from the message's local extension under the key "warnHintStr"; the shared
 * text binding is left to NewsTextProvider.
 */
package com.evrelin.android.ui.news_detail.adapter.news;

import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import androidx.annotation.NonNull;

import java.util.Map;

import message.MessageType;

public class MyTextItemProvider extends NewsTextProvider {

    public MyTextItemProvider(UserBean peerUser) {
        super(peerUser);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, IMMessage item) {
        super.convert(helper, item);

        Map<String, Object> localExtension = item.getLocalExtension();

        // The prompt row is hidden both when there is no local extension and when the key is
        // missing or empty. Recycled views therefore never keep another message's warning.
        if (localExtension != null) {
            // The cast assumes whatever wrote this key stored a String.
            String text = (String) localExtension.get("warnHintStr");
            if (!TextUtils.isEmpty(text)) {
                helper.setText(R.id.tv_content_prompt, text);
                helper.setVisible(R.id.ll_prompt, true);
            } else {
                helper.setGone(R.id.ll_prompt, true);
            }
        } else {
            helper.setGone(R.id.ll_prompt, true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_item_text_my;
    }

    @Override
    public int getItemViewType() {
        return MessageType.TEXT_MY.getType();
    }
}
