/*
 * Renders a location message from the peer, gated by membership. It shows the peer's avatar and
 * toggles the member and non-member overlays. Tapping the map opens LocationActivity for members
 * or the membership purchase screen for others.
 */
package com.evrelin.android.ui.news_detail.adapter.news;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.ui.buy.BuyMemberInfoActivity;
import com.evrelin.android.ui.news_detail.map.LocationActivity;
import com.evrelin.android.util.MembershipChecker;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.braletro.slide.baselib.utils.ImageLoader;

import androidx.annotation.NonNull;

import message.MessageType;

public class OtherMapItemProvider extends NewsBaseProvider {
    public OtherMapItemProvider(UserBean peerUser) {
        super(peerUser);
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_item_map_other;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, IMMessage item) {
        super.convert(helper, item);
        ImageView img = (ImageView) helper.findView(R.id.iv_map_avatar);
        // The same placeholder is passed twice, covering both the loading state and the failure
        // state, keyed on the peer's sn field.
        ImageLoader.INSTANCE.loadStringWithPlaceholders(getContext(), peerUser.sn, img, R.drawable.img_avatar_placeholder, R.drawable.img_avatar_placeholder);

        // Membership is read at bind time only for the overlays. The click handler checks again,
        // because the status can change while the row stays on screen.
        boolean vip = MembershipChecker.INSTANCE.isMember();
        helper.setVisible(R.id.v_vip, vip);
        helper.setVisible(R.id.rl_un_vip, !vip);
        helper.findView(R.id.fl_map).setOnClickListener(v -> {
            onResendClick(item, v);
        });


    }

    /**
     * Despite the name, this method opens either the location view or the purchase screen; nothing
     * is resent.
     */
    private void onResendClick(IMMessage item, View v) {
        if (MembershipChecker.INSTANCE.isMember()) {
            LocationActivity.launch(v.getContext(), item, peerUser);
        } else {
            BuyMemberInfoActivity.start(getContext());
        }
    }

    @Override
    public int getItemViewType() {
        return MessageType.MAP_OTHER.getType();
    }
}
