/*
 * Binds call-record rows of the CALL_OTHER type to the news_item_call_other layout. It takes the
 * shared status text and tap-to-call behaviour from the base provider. It then sets the audio or
 * video icon from the "other" drawable pair, with audio calls using the first drawable.
 */
package com.evrelin.android.ui.news_detail.adapter.news;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.jetbrains.annotations.NotNull;

import message.MessageType;

public class CallOtherProvider extends BaseCallProvider {
    public CallOtherProvider(UserBean peerUser) {
        super(peerUser);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, IMMessage message) {
        super.convert(holder, message);
        setCallIcon(holder, message, R.drawable.news_item_call_a_other_icon, R.drawable.news_item_call_v_other_icon);
    }

    @Override
    public int getItemViewType() {
        return MessageType.CALL_OTHER.getType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_item_call_other;
    }
}
