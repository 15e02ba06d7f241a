/*
 * Binds ContactUser conversation rows into news_item_news. item.user supplies the image, the title
 * text and the visibility of the online, vip and real badges. item.contact supplies the
 * preview text from ImManager.getMessageSummary, the formatted time and the unread badge.
 */
package com.evrelin.android.ui.news.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.databinding.NewsItemNewsBinding;
import com.evrelin.android.im.ImManager;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;
import com.braletro.slide.baselib.utils.TimeFormatter;
import com.braletro.slide.baselib.utils.ImageLoader;

import androidx.annotation.NonNull;
import model.ContactUser;

public class NewsAdapter extends BaseQuickAdapter<ContactUser, BaseViewHolderEx> {

    public NewsAdapter() {
        super(R.layout.news_item_news);
    }

    @Override
    protected void convert(@NonNull BaseViewHolderEx helper, ContactUser item) {
        NewsItemNewsBinding binding = NewsItemNewsBinding.bind(helper.getView());

        ImageLoader.INSTANCE.loadStringWithPlaceholders(
                binding.img.getContext(),
                item.user.sn,
                binding.img,
                R.drawable.img_avatar_placeholder,
                R.drawable.img_avatar_placeholder);

        //设置online标识是否显示
        binding.online.setVisibility(item.user.oe? View.VISIBLE: View.GONE);

        binding.title.setText(item.user.ne);

        binding.vip.setVisibility(item.user.vp? View.VISIBLE: View.GONE);
        // The single vip flag drives two views together, vip and vipCap.
        binding.vipCap.setVisibility(item.user.vp? View.VISIBLE: View.GONE);

        binding.real.setVisibility(item.user.hVy? View.VISIBLE: View.GONE);


        String content = ImManager.INSTANCE.getMessageSummary(item.contact.getContent(), item.contact.getMsgType(),item.contact.getAttachment());
        binding.content.setText(content);

        String string = TimeFormatter.Formats.Default.formatTime(item.contact.getTime());
        binding.time.setText(string);

        int unreadCount = item.contact.getUnreadCount();
        // Zero or negative counts use INVISIBLE, not GONE, so the badge keeps its space. Larger
        // counts are capped in the text: 7 shows "7" and 150 shows "99+".
        binding.unread.setVisibility(unreadCount<=0? View.INVISIBLE: View.VISIBLE);
        binding.unread.setText((unreadCount>99? "99+": (""+unreadCount)));
    }

    /**
     * Public wrapper that returns the inherited getDefItemCount() result to callers outside the adapter.
     */
    public int getDataSize() {
        return super.getDefItemCount();
    }
}
