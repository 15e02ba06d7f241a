/*
 * Shows gifts as an icon, a count prefixed with x, and a name, using presents_item unless the
 * caller gives a layout id.
 */
package com.evrelin.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.bean.PresentsSubBean;
import com.evrelin.android.databinding.PresentsItemBinding;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;
import com.braletro.slide.baselib.utils.ImageLoader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class PresentsAdapter extends BaseQuickAdapter<PresentsSubBean, BaseViewHolderEx> {

    /**
     * A layout passed here must contain the present, giftNum and name views, since convert binds
     * PresentsItemBinding to it.
     */
    public PresentsAdapter(int layoutResId, @Nullable List<PresentsSubBean> data) {
        super(layoutResId, data);
    }

    public PresentsAdapter(int layoutResId) {
        super(layoutResId);
    }

    public PresentsAdapter() {
        super(R.layout.presents_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolderEx baseViewHolder, PresentsSubBean item) {
        PresentsItemBinding binding = PresentsItemBinding.bind(baseViewHolder.getView());

        // The icon loads from tbuteIcon, with default_presents in both drawable slots.
        ImageLoader.INSTANCE.loadWithPlaceholder(getContext(), item.tbuteIcon, binding.present,
                R.drawable.default_presents, R.drawable.default_presents);
        // The number is joined to the text, so a count of 3 shows as x3.
        binding.giftNum.setText("x"+item.buteNumber);
        binding.name.setText(item.gtrbuteName);
    }
}
