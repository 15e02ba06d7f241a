/*
 * Feeds a banner of UserBean slides for the member state. Each slide loads data.sn into the avatar
 * image and shows data.ne as the name. Its chat button opens NewsDetailActivity for that user, and
 * its call button starts a video call through CallManager.
 */
package com.evrelin.android.ui.news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.call.CallManager;
import com.evrelin.android.databinding.NewsItemVipBannerBinding;
import com.evrelin.android.ui.news_detail.NewsDetailActivity;
import com.braletro.slide.baselib.utils.ImageLoader;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class NewsVipBannerAdapter extends BannerAdapter<UserBean, NewsVipBannerAdapter.ViewHolder> {
    public NewsVipBannerAdapter(List<UserBean> list) {
        super(list);
    }

    @Override
    public NewsVipBannerAdapter.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_vip_banner, parent, false)
        );
    }

    @Override
    public void onBindView(NewsVipBannerAdapter.ViewHolder holder, UserBean data, int position, int size) {
        // The holder is empty, so views come from binding the item view again on each bind.
        NewsItemVipBannerBinding binding = NewsItemVipBannerBinding.bind(holder.itemView);

        ImageLoader.INSTANCE.loadStringWithPlaceholders(
                binding.ivAvatar.getContext(),
                data.sn,
                binding.ivAvatar,
                R.drawable.img_avatar_placeholder,
                R.drawable.img_avatar_placeholder);

        binding.tvName.setText(data.ne);

        // Both lambdas capture this bind's data and are reset on every bind, so a recycled slide
        // always acts on the user it currently shows.
        binding.btnChat.setOnClickListener(v -> {
            openNewsDetail(data, v);
        });

        binding.btnCall.setOnClickListener(v -> {
            openCall(data,v);
        });
    }

    /**
     * 打开对话详情
     * */
    private static void openNewsDetail(UserBean data, View v) {
        // Uses the clicked view's context, so the start call gets whatever context hosts the
        // banner.
        NewsDetailActivity.start(v.getContext(), data);
    }

    /**
     * 打开呼叫界面
     * */
    private static void openCall(UserBean data, View v) {
        // Passes the whole UserBean for this slide, not only an account id.
        CallManager.INSTANCE.startVideoCall(v.getContext(), data);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
