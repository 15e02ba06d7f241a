/*
 * Binds call-record rows of the CALL_MY type to the news_item_call_my layout. It takes the shared
 * status text and tap-to-call behaviour from the base provider. It then sets the audio or video
 * icon from the "my" drawable pair, with audio calls using the first drawable.
 */
package com.evrelin.android.ui.news_detail.adapter.news;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.jetbrains.annotations.NotNull;

import message.MessageType;

public class CallMyProvider extends BaseCallProvider {
    public CallMyProvider(UserBean peerUser) {
        super(peerUser);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, IMMessage message) {
        super.convert(holder, message);
        setCallIcon(holder, message, R.drawable.news_item_call_a_my_icon, R.drawable.news_item_call_v_my_icon);
    }

    @Override
    public int getItemViewType() {
        return MessageType.CALL_MY.getType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_item_call_my;
    }
}
