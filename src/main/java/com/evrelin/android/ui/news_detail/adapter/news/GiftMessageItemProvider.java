/*
 * Binds a gift message row from the message's GiftAttachment: it loads the cover image, shows or
 * hides the description, and builds a title from a string resource with two styled spans.
 * Subclasses supply only the title resource and the item type, so the sent and received gift rows
 * share one layout and one binding path.
 */
package com.evrelin.android.ui.news_detail.adapter.news;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.StringRes;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.NewsItemGiftBinding;
import com.evrelin.android.im.custom_attachment.GiftAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.braletro.slide.baselib.utils.ImageLoader;
import com.braletro.slide.baselib.weight.SuperTextView;

import androidx.annotation.NonNull;

/**
 * Abstract because getTitleResId has no default; every concrete gift row must choose
 * whose-gave-to-whom wording.
 */
public abstract class GiftMessageItemProvider extends NewsBaseProvider {

    public GiftMessageItemProvider(UserBean peerUser) {
        super(peerUser);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, IMMessage item) {
        // The base provider binds first, then this method fills the gift-specific views of the
        // same item view.
        super.convert(helper, item);
        NewsItemGiftBinding bind = NewsItemGiftBinding.bind(helper.itemView);
        // The cast assumes that only messages routed to a gift item type carry a GiftAttachment.
        GiftAttachment attachment = (GiftAttachment) item.getAttachment();

        ImageLoader.INSTANCE.loadPlain(getContext(), attachment.cover, bind.cover);
        bind.desc.setText(TextUtils.isEmpty(attachment.desc) ? null : attachment.desc);
        // An empty or null description both hide the row, so no blank gap is left under the cover.
        bind.desc.setVisibility(TextUtils.isEmpty(attachment.desc) ? View.GONE : View.VISIBLE);
        // The resource string takes two styled arguments in order: the peer's ne field in bold
        // black, then the gift title in bold theme colour.
        bind.title.setText(getTitleResId(), new SuperTextView.LinkStyle[]{
                SuperTextView.LinkStyle.create().text(peerUser.ne).colorRes(R.color.color_000000).bold(true),
                SuperTextView.LinkStyle.create().text(attachment.title).colorRes(R.color.colorTheme).bold(true)
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_item_gift;
    }

    @StringRes
    protected abstract int getTitleResId();
}
