/*
 * Links the FAKE_COVER_VIDEO_OTHER message type to the news_item_fake_video_other layout and binds
 * it only through BaseCallProvider's convert.
 */
package com.evrelin.android.ui.news_detail.adapter.news;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import androidx.annotation.NonNull;

import message.MessageType;

public class FakeCoverVideoOtherProvider extends BaseCallProvider{
    public FakeCoverVideoOtherProvider(UserBean peerUser) {
        super(peerUser);
    }

    @Override
    public int getItemViewType() {
        return MessageType.FAKE_COVER_VIDEO_OTHER.getType();
    }

    @Override
    public int getLayoutId() {
        // Uses the same layout as FakeVideoOtherProvider but does not set that provider's title,
        // description or icon.
        return R.layout.news_item_fake_video_other;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, IMMessage data) {
        super.convert(helper, data);

    }
}
