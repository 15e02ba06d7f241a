/*
 * Fallback row for messages whose type has no dedicated provider, shown with a fixed layout.
 */
package com.evrelin.android.ui.news_detail.adapter.news;

import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;

import message.MessageType;

public class UnknownItemProvider extends NewsBaseProvider {
    public UnknownItemProvider(UserBean peerUser) {
        super(peerUser);
    }

    @Override
    public int getLayoutId() {
        // This layout needs no per-message binding beyond the base provider's.
        return R.layout.news_item_unkown;
    }

    @Override
    public int getItemViewType() {
        return MessageType.UNKNOWN.getType();
    }
}
