/*
 * Voice row for audio the local user sent; playing it never changes the message's read status.
 */
package com.evrelin.android.ui.news_detail.adapter.news;

import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;

import message.MessageType;

public class MyVoiceItemProvider extends BaseVoiceItemProvider {

    public MyVoiceItemProvider(UserBean peerUser) {
        super(peerUser);
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_item_voice_my;
    }

    @Override
    protected boolean shouldMarkReadOnPlay() {
        // False: the unread dot stays as it is and finishing playback saves the status unchanged.
        return false;
    }

    @Override
    public int getItemViewType() {
        return MessageType.VOICE_MY.getType();
    }

}
