/*
 * Renders an incoming gift-request chat message: a title built from the peer's name and a "you"
 * string, and a three-column grid of the gifts carried in the message's AskForGiftAttachment.
 * Tapping a gift posts a GiftSelectedEvent on the default EventBus with the peer's sD value and
 * the tapped gift. Any subscriber to that event does the rest. The item view type and layout id
 * tie this provider to the ASK_FOR_GIFT_OTHER message type in the multi-type adapter.
 */
package com.evrelin.android.ui.news_detail.adapter.news;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.NewsItemAskForGiftOtherBinding;
import com.evrelin.android.im.custom_attachment.AskForGiftAttachment;
import com.evrelin.android.ui.news_detail.adapter.ask_for_gift.NewsAskForGiftAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.braletro.slide.baselib.weight.SuperTextView;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import message.MessageType;

import newsevent.GiftSelectedEvent;

public class AskForGiftOtherProvider extends NewsBaseProvider {

    public AskForGiftOtherProvider(UserBean peerUser) {
        super(peerUser);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, IMMessage message) {
        super.convert(holder, message);
        NewsItemAskForGiftOtherBinding binding = NewsItemAskForGiftOtherBinding.bind(holder.itemView);
        // Each bind installs a fresh three-column grid manager on the gift list, so a recycled row
        // does not keep the previous row's layout state.
        binding.rvGift.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 3));
        binding.tvTitle.setText(R.string.news_item_ask_for_gift_title_params, new SuperTextView.LinkStyle[]{
                SuperTextView.LinkStyle.create().text(peerUser.ne),
                SuperTextView.LinkStyle.create().textRes(R.string.news_item_ask_for_gift_title_you)
        });

        // The cast assumes the message carries an AskForGiftAttachment. Any other attachment type
        // throws ClassCastException here.
        AskForGiftAttachment attachment = (AskForGiftAttachment) message.getAttachment();
        NewsAskForGiftAdapter adapter = new NewsAskForGiftAdapter(attachment.gifts);
        binding.rvGift.setAdapter(adapter);
        // The lambda captures the typed adapter because the listener's own adapter argument is a
        // raw BaseQuickAdapter.
        adapter.setOnItemClickListener((adapter1, view, position) -> onGiftClick(adapter, adapter1, view, position));
    }

    private void onGiftClick(NewsAskForGiftAdapter adapter, BaseQuickAdapter adapter1, View view, int position) {
        // The position is the tapped index in the attachment's gift list, so getItem returns that
        // gift.
        GiftSelectedEvent event = new GiftSelectedEvent(peerUser.sD, adapter.getItem(position));
        EventBus.getDefault().post(event);
    }

    @Override
    public int getItemViewType() {
        return MessageType.ASK_FOR_GIFT_OTHER.getType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_item_ask_for_gift_other;
    }
}
