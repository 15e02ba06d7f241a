/*
 * Shows each resource of a post as a rounded image cell bound to the plaze_item_img layout. The
 * constructor stores the user and collects every resource url in data order, while binding uses
 * only the item passed to convert.
 */
package com.evrelin.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrelin.android.R;
import com.evrelin.android.bean.PlazeResourceEntity;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.PlazeItemImgBinding;
import com.braletro.slide.baselib.utils.ImageLoader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class PlazeImgAdapter extends BaseQuickAdapter<PlazeResourceEntity, BaseViewHolder> {

    private UserBean user;

    private ArrayList<String> urls;

    public PlazeImgAdapter(@Nullable List<PlazeResourceEntity> data, UserBean user) {
        super(R.layout.plaze_item_img, data);
        this.user = user;
        urls = new ArrayList<>();
        // The loop reads data directly, so a null list would throw here; each url is appended in
        // data order.
        for (PlazeResourceEntity entity : data) {
            urls.add(entity.url);
        }

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PlazeResourceEntity item) {
        PlazeItemImgBinding binding = PlazeItemImgBinding.bind(holder.itemView);

        // The root of the binding receives the image with corner radius 5, and
        // plaze_img_list_placeholder fills both drawable slots.
        ImageLoader.INSTANCE.loadRoundedWithPlaceholders(getContext(), item.url, binding.getRoot(),
                5, R.drawable.plaze_img_list_placeholder, R.drawable.plaze_img_list_placeholder);
    }
}
