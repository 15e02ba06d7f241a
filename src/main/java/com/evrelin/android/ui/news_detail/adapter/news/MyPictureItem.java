/*
 * Image row registered under the PICTURE_MY message type with the news_item_picture_my layout;
 * binding, preview and status come from PictureItemBase.
 */
package com.evrelin.android.ui.news_detail.adapter.news;

import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;

import message.MessageType;

public class MyPictureItem extends PictureItemBase {
    public MyPictureItem(UserBean userBean) {
        super(userBean);
    }

    @Override
    public int getItemViewType() {
        return MessageType.PICTURE_MY.getType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_item_picture_my;
    }
}
