/*
 * Binds visitor UserBean items into people_visitor_item_for_normal rows: an image loaded from mn,
 * rounded or blurred as chosen once by the constructor flag, and an info line made of the age and an
 * optional distance.
 */
package com.evrelin.android.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.PeopleVisitorItemForNormalBinding;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;
import com.braletro.slide.baselib.utils.ImageLoader;

import java.util.List;

public class PeopleVisitorsAdapter extends BaseQuickAdapter<UserBean, BaseViewHolderEx> {

    /**
     * Fixed at construction, so every row of one adapter uses the same image loader call.
     */
    private final boolean roundedAvatar;

    public PeopleVisitorsAdapter(boolean roundedAvatar, List<UserBean> visitors) {
        super(R.layout.people_visitor_item_for_normal, visitors);
        this.roundedAvatar = roundedAvatar;
    }

    @Override
    public void convert(@NonNull BaseViewHolderEx holder, UserBean item) {
        PeopleVisitorItemForNormalBinding bind = PeopleVisitorItemForNormalBinding.bind(holder.getView());
        if (roundedAvatar) {
            ImageLoader.INSTANCE.loadRoundedWithPlaceholders(getContext(),item.mn,bind.ivAvatar,10, R.drawable.img_all_matching_placeholder,R.drawable.img_all_matching_placeholder);
        } else {
            ImageLoader.INSTANCE.loadCroppedRoundedWithPlaceholders(getContext(),item.mn,bind.ivAvatar,10,R.drawable.img_all_matching_placeholder,R.drawable.img_all_matching_placeholder);
        }
        StringBuilder sb = new StringBuilder();
        // For example e 25 and de "3" give the x_years_old text for 25 followed by " · 3km"; an
        // empty or null de leaves only the age part.
        sb.append(getContext().getString(R.string.x_years_old, item.e + ""));
        if (!TextUtils.isEmpty(item.de)) {
            sb.append(" · ");
            sb.append(item.de);
            sb.append("km");
        }
        bind.tvInfo.setText(sb.toString());
    }
}
