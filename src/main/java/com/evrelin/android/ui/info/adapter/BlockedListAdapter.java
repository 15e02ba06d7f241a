/*
 * Binds each BlockedListResponse row: the binding attaches to the row view that the holder already
 * has, the avatar loads from the item's image string with one placeholder for both loading and
 * failure, and the nickname is set as text.
 */
package com.evrelin.android.ui.info.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.bean.BlockedListResponse;
import com.evrelin.android.databinding.ItemBlockedListBinding;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;
import com.braletro.slide.baselib.utils.ImageLoader;

import androidx.annotation.NonNull;

public class BlockedListAdapter extends BaseQuickAdapter<BlockedListResponse, BaseViewHolderEx> {
    public BlockedListAdapter() {
        super(R.layout.item_blocked_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolderEx helper, BlockedListResponse item) {
        // bind reuses the recycled row's views instead of inflating new ones, so every field set
        // below must be set on each call.
        ItemBlockedListBinding itemBlockListBind = ItemBlockedListBinding.bind(helper.getView());
        ImageLoader.INSTANCE.loadStringWithPlaceholders(itemBlockListBind.avatar.getContext(),
                item.smallIconWYasda,
                itemBlockListBind.avatar,
                R.drawable.img_avatar_placeholder,
                R.drawable.img_avatar_placeholder);
        itemBlockListBind.nickname.setText(item.nicknameWY832);
    }
}
