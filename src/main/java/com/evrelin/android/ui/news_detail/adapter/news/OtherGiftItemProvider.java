/*
 * Gift row for gifts the peer sent to the local user, reusing the shared gift binding.
 */
package com.evrelin.android.ui.news_detail.adapter.news;

import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;

import message.MessageType;

public class OtherGiftItemProvider extends GiftMessageItemProvider {
    public OtherGiftItemProvider(UserBean peerUser) {
        super(peerUser);
    }

    @Override
    protected int getTitleResId() {
        // Wording for a gift received from the peer.
        return R.string.news_other_give_you_params;
    }

    @Override
    public int getItemViewType() {
        return MessageType.GIFT_OTHER.getType();
    }
}
