/*
 * Feeds a banner of NewsUnVipBannerBean slides for the non-member state. Each slide loads
 * data.chartWYjkashd into the image, with news_banner_img as both placeholders, and shows
 * data.wordWYqiwodqn as the title. Tapping anywhere on the slide opens BuyMemberShipActivity.
 */
package com.evrelin.android.ui.news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.android.R;
import com.evrelin.android.bean.NewsUnVipBannerBean;
import com.evrelin.android.databinding.NewsItemUnVipBannerBinding;
import com.evrelin.android.ui.buy.BuyMemberShipActivity;
import com.braletro.slide.baselib.utils.ImageLoader;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class NewsUnVipBannerAdapter extends BannerAdapter<NewsUnVipBannerBean, NewsUnVipBannerAdapter.ViewHolder> {
    public NewsUnVipBannerAdapter(List<NewsUnVipBannerBean> list) {
        super(list);
    }

    @Override
    public NewsUnVipBannerAdapter.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the banner's RecyclerView attaches the item
        // view itself.
        return new NewsUnVipBannerAdapter.ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_un_vip_banner, parent, false)
        );
    }

    @Override
    public void onBindView(NewsUnVipBannerAdapter.ViewHolder holder, NewsUnVipBannerBean data, int position, int size) {
        // The holder keeps no views, so the binding is looked up from itemView on every bind.
        NewsItemUnVipBannerBinding binding = NewsItemUnVipBannerBinding.bind(holder.itemView);

        ImageLoader.INSTANCE.loadStringWithPlaceholders(
                binding.img.getContext(),
                data.chartWYjkashd,
                binding.img,
                R.drawable.news_banner_img,
                R.drawable.news_banner_img
        );

        binding.title.setText(data.wordWYqiwodqn);

        // The listener is set on each bind and replaces any listener set while the view showed
        // another slide. It uses no slide data.
        binding.getRoot().setOnClickListener(v -> {
            goToBuyMembership(v);
        });
    }

    private static void goToBuyMembership(View v) {
        BuyMemberShipActivity.start(v.getContext());
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
