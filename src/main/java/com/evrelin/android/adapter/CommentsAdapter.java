/*
 * Binds CommentListBean entries into comment_item rows, showing the user's ne, the text content,
 * the formatted createTime and an image loaded from user.sn with a placeholder.
 */
package com.evrelin.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrelin.android.R;
import com.evrelin.android.bean.CommentListBean;
import com.evrelin.android.databinding.CommentItemBinding;
import com.braletro.slide.baselib.utils.DateUtils2;
import com.braletro.slide.baselib.utils.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class CommentsAdapter extends BaseQuickAdapter<CommentListBean, BaseViewHolder> {
    public CommentsAdapter() {
        super(R.layout.comment_item);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, CommentListBean item) {
        // bind only looks up views on the existing itemView, so calling it on every convert makes
        // a new binding object but no new views.
        CommentItemBinding bind = CommentItemBinding.bind(holder.itemView);
        bind.name.setText(item.user.ne);
        bind.context.setText(item.textContent);
        bind.time.setText(DateUtils2.formatTime(getContext(),item.createTime));
        ImageLoader.INSTANCE.loadWithPlaceholder(getContext(),item.user.sn,bind.picture,R.drawable.img_avatar_placeholder,R.drawable.img_avatar_placeholder);
    }
}
