/*
 * Gift row for gifts the local user sent, reusing the shared gift binding.
 */
package com.evrelin.android.ui.news_detail.adapter.news;

import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;

import message.MessageType;

public class MyGiftItemProvider extends GiftMessageItemProvider {
    public MyGiftItemProvider(UserBean peerUser) {
        super(peerUser);
    }

    @Override
    protected int getTitleResId() {
        // Wording for a gift sent from this user to the peer.
        return R.string.news_you_give_other_params;
    }

    @Override
    public int getItemViewType() {
        return MessageType.GIFT_MY.getType();
    }
}
