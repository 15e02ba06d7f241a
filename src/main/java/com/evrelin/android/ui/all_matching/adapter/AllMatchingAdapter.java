/*
 * Binds each UserBean to an item_all_matching grid cell through view binding. The cover comes from
 * mn, loaded through ImageLoader with 8 and the same placeholder drawable for both placeholder
 * arguments. Name, age, distance and the vip and online markers come from ne, e, de, vp and oe. A
 * missing de is replaced by a random distance.
 */
package com.evrelin.android.ui.all_matching.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.ItemAllMatchingBinding;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;
import com.braletro.slide.baselib.utils.ImageLoader;

import java.math.BigDecimal;
import java.util.Random;

public class AllMatchingAdapter extends BaseQuickAdapter<UserBean, BaseViewHolderEx> {

    public AllMatchingAdapter() {
        super(R.layout.item_all_matching);
    }

    @Override
    protected void convert(@NonNull BaseViewHolderEx baseViewHolder, UserBean item) {
        ItemAllMatchingBinding expressionBinding = ItemAllMatchingBinding.bind(baseViewHolder.getView());
        ImageLoader.INSTANCE.loadRoundedWithPlaceholders(getContext(), item.mn, expressionBinding.cover,
                8, R.drawable.img_all_matching_placeholder, R.drawable.img_all_matching_placeholder);
        expressionBinding.vip.setVisibility(item.vp ? View.VISIBLE : View.GONE);
        expressionBinding.nickname.setText(item.ne);
        // Joining with an empty string makes a String, so setText takes the text overload whatever
        // type e has.
        expressionBinding.age.setText(item.e + "");
        if (!TextUtils.isEmpty(item.de)) {
            expressionBinding.distance.setText(item.de + "km");
        } else {
            // No distance given: show a random value between 0.5 and 1 km
            float distance = 1.0f - (new Random().nextFloat() / 2);
            BigDecimal b = new BigDecimal(distance);
            // Rounds half up to one decimal, for example 0.73 gives 0.7 and 0.96 gives 1.0.
            distance = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            String distanceStr = distance + "km";
            if (distance == 0) {
                distanceStr = "1" + "km";
            }
            expressionBinding.distance.setText(distanceStr);
        }
        expressionBinding.online.setVisibility(item.oe ? View.VISIBLE : View.GONE);
    }
}
