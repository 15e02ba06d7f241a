/*
 * Renders a matching card with the peer's nickname, signature, love concept and accepted criteria,
 * each section shown only when it has content. Tapping the card opens the peer's profile by the
 * peer's sD field.
 */
package com.evrelin.android.ui.news_detail.adapter.news;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.NewsItemMatchingCardBinding;
import com.evrelin.android.im.custom_attachment.MatchingCardAttachment;
import com.evrelin.android.ui.other_info.OtherInfoActivity;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import androidx.annotation.NonNull;

import message.MessageType;

public class MatchingCardItemProvider extends NewsBaseProvider {
    public MatchingCardItemProvider(UserBean peerUser) {
        super(peerUser);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, IMMessage item) {
        super.convert(helper, item);
        NewsItemMatchingCardBinding bind = NewsItemMatchingCardBinding.bind(helper.itemView);
        MatchingCardAttachment attachment = (MatchingCardAttachment) item.getAttachment();
        bind.nickname.setText(attachment.nickname);
        // The signature label is trimmed before the emptiness check, so a signature of only spaces
        // hides the section.
        bind.sign.setVisibility(!TextUtils.isEmpty(attachment.signature.trim()) ? View.VISIBLE : View.GONE);
        bind.signature.setText(attachment.signature);

        // Unlike the signature, the love concept is not trimmed, so whitespace alone still shows
        // its label.
        bind.loveConcept.setVisibility(!TextUtils.isEmpty(attachment.loveConcept) ? View.VISIBLE : View.GONE);
        bind.loveConceptText.setText(attachment.loveConcept);

        // Each label and its text are set separately; the text is filled even when its label is
        // hidden.
        bind.accept.setVisibility(TextUtils.isEmpty(attachment.accept) ? View.GONE : View.VISIBLE);
        bind.acceptText.setText(attachment.accept);

        bind.card.setOnClickListener(v -> onCardClick(v));

    }

    /**
     * The profile opened is always the peer passed to the constructor, not a value from the
     * attachment.
     */
    private void onCardClick(View v) {
        OtherInfoActivity.start(v.getContext(), peerUser.sD);
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_item_matching_card;
    }

    @Override
    public int getItemViewType() {
        return MessageType.MATCHING_CARD.getType();
    }
}
