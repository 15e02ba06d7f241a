/*
 * Row for private-picture unlock messages, which the list renders with an empty layout.
 */
package com.evrelin.android.ui.news_detail.adapter.news;

import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;

import message.MessageType;

public class UnlockPrivatePictureItemProvider extends NewsBaseProvider {
    public UnlockPrivatePictureItemProvider(UserBean peerUser) {
        super(peerUser);
    }

    @Override
    public int getItemViewType() {
        return MessageType.UNLOCK_PRIVATE_PICTURE.getType();
    }

    @Override
    public int getLayoutId() {
        // With an empty layout, these messages take no visible content in the conversation.
        return R.layout.news_item_empty;
    }
}
