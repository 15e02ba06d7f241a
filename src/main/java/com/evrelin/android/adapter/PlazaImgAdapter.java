/*
 * Shows each resource of a post as a rounded image cell bound to the plaza_item_img layout. The
 * constructor keeps the user and builds a url list in data order, while binding reads only the
 * item itself.
 */
package com.evrelin.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrelin.android.R;
import com.evrelin.android.bean.PlazeResourceEntity;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.PlazaItemImgBinding;
import com.braletro.slide.baselib.utils.ImageLoader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class PlazaImgAdapter extends BaseQuickAdapter<PlazeResourceEntity, BaseViewHolder> {

    private UserBean user;

    private ArrayList<String> urls;

    public PlazaImgAdapter(@Nullable List<PlazeResourceEntity> data, UserBean user) {
        super(R.layout.plaza_item_img, data);
        this.user = user;
        urls = new ArrayList<>();
        // Copies each resource url in data order; a null data list would throw here, since the
        // loop reads it directly.
        for (PlazeResourceEntity entity : data) {
            urls.add(entity.url);
        }

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PlazeResourceEntity item) {
        PlazaItemImgBinding binding = PlazaItemImgBinding.bind(holder.itemView);

        // The binding's root view is the image target, radius 5 rounds its corners, and one
        // placeholder drawable fills both drawable slots.
        ImageLoader.INSTANCE.loadRoundedWithPlaceholders(getContext(), item.url, binding.getRoot(),
                5, R.drawable.plaze_img_list_placeholder, R.drawable.plaze_img_list_placeholder);
    }
}
