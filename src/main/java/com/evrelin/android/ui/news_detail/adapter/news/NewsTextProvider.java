/*
 * Base for text rows: it runs the common bind and then puts the message content into tv_content,
 * which every subclass layout must contain.
 */
package com.evrelin.android.ui.news_detail.adapter.news;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import androidx.annotation.NonNull;

public abstract class NewsTextProvider extends NewsBaseProvider {

    public NewsTextProvider(UserBean peerUser) {
        super(peerUser);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, IMMessage data) {
        super.convert(helper, data);
        helper.setText(R.id.tv_content, data.getContent());
    }
}
