/*
 * Shows a list of users, given at construction, as images only: each row's root view gets item.mn
 * through loadRoundedWithPlaceholders with a shape placeholder. It extends BaseQuickAdapter
 * directly, so BaseHomeDataAdapter's duplicate filtering does not apply here.
 */
package com.evrelin.android.ui.home.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.ItemOnceBinding;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;
import com.braletro.slide.baselib.utils.ImageLoader;

import java.util.List;

public class OnceAdapter extends BaseQuickAdapter<UserBean, BaseViewHolderEx> {

    public OnceAdapter(List<UserBean> data) {
        super(R.layout.item_once, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolderEx helper, UserBean item) {
        ItemOnceBinding binding = ItemOnceBinding.bind(helper.getView());
        ImageLoader.INSTANCE.loadRoundedWithPlaceholders(getContext(),
                item.mn, binding.getRoot(), 15, R.drawable.shape_news_item_picture_placeholder, R.drawable.shape_news_item_picture_placeholder);
    }
}
