/*
 * Feeds NewsUnVipBannerBean items to a youth banner, one image per page. onCreateHolder inflates
 * item_membership_banner and caches its iv_banner view. onBindView then loads the bean's
 * chartWYjkashd value into that view.
 */
package com.evrelin.android.ui.buy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.android.R;
import com.evrelin.android.bean.NewsUnVipBannerBean;
import com.braletro.slide.baselib.utils.ImageLoader;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class MembershipBannerAdapter extends BannerAdapter<NewsUnVipBannerBean, MembershipBannerAdapter.SeniorMemberBannerHolder> {

    public MembershipBannerAdapter(List<NewsUnVipBannerBean> mDatas) {
        super(mDatas);
    }

    @Override
    public SeniorMemberBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_membership_banner, parent, false);
        return new SeniorMemberBannerHolder(view);
    }

    @Override
    public void onBindView(SeniorMemberBannerHolder holder, NewsUnVipBannerBean data, int position, int size) {
        // The page position and size are not used. Each call passes 15, and the same
        // membership_banner_placeholder drawable for both drawable arguments.
        ImageLoader.INSTANCE.loadRoundedWithPlaceholders(
                holder.imageView.getContext(),
                data.chartWYjkashd,
                holder.imageView, 15, R.drawable.membership_banner_placeholder,
                R.drawable.membership_banner_placeholder
        );
    }

    /**
     * Holds the banner ImageView, looked up once per inflated page so that binding does no view
     * lookup.
     */
    public static class SeniorMemberBannerHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public SeniorMemberBannerHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_banner);
        }
    }

}
