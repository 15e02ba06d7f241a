/*
 * Binds an incoming fake call message on top of BaseCallProvider's binding, choosing the title,
 * the description and the start icon of the click label by whether the CallAttachment type is
 * audio. Any type other than MediaType.AUDIO's gets the video texts and icon.
 */
package com.evrelin.android.ui.news_detail.adapter.news;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.NewsItemFakeVideoOtherBinding;
import com.evrelin.android.im.custom_attachment.CallAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import androidx.annotation.NonNull;

import message.types.MediaType;

import message.MessageType;

public class FakeVideoOtherProvider extends BaseCallProvider {

    @Override
    public int getItemViewType() {
        return MessageType.FAKE_VIDEO_OTHER.getType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_item_fake_video_other;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, IMMessage data) {
        super.convert(helper, data);
        NewsItemFakeVideoOtherBinding binding = NewsItemFakeVideoOtherBinding.bind(helper.itemView);
        
        // The cast requires every FAKE_VIDEO_OTHER message to carry a CallAttachment.
        CallAttachment attachment = (CallAttachment) data.getAttachment();
        binding.tvTitle.setText(attachment.type == MediaType.AUDIO.getType()
                ? R.string.news_item_fake_title_audio
                : R.string.news_item_fake_title_video);
        binding.tvDesc.setText(attachment.type == MediaType.AUDIO.getType()
                ? R.string.news_item_fake_title_audio_desc
                : R.string.news_item_fake_title_video_desc);
                
        Drawable drawable = ContextCompat.getDrawable(getContext(),
                attachment.type == MediaType.AUDIO.getType()
                        ? R.drawable.news_item_fake_icon_audio
                        : R.drawable.news_item_fake_icon_video);
        // setCompoundDrawablesRelative draws with the bounds already set on the drawable, unlike
        // the WithIntrinsicBounds variant. Without these bounds the icon would have zero size and
        // not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvClick.setCompoundDrawablesRelative(drawable, null, null, null);
    }

    public FakeVideoOtherProvider(UserBean peerUser) {
        super(peerUser);
    }
}
