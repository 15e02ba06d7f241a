/*
 * Voice row for audio received from the peer; playing it marks the message read.
 */
package com.evrelin.android.ui.news_detail.adapter.news;

import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;

import message.MessageType;

public class OtherVoiceItemProvider extends BaseVoiceItemProvider {

    public OtherVoiceItemProvider(UserBean peerUser) {
        super(peerUser);
    }


    @Override
    public int getLayoutId() {
        return R.layout.news_item_voice_other;
    }

    @Override
    protected boolean shouldMarkReadOnPlay() {
        // True: playing hides the unread dot, and finishing sets the status to read and clears the
        // current URL.
        return true;
    }

    @Override
    public int getItemViewType() {
        return MessageType.VOICE_OTHER.getType();
    }
}
