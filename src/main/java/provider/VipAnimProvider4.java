/*
 * Binds the item_vip_anim4 page of the membership banner: the benefit's title and sub text,
 * and the page's Lottie animation, played from its start on each bind, so a page rebound after it
 * was left starts over when it comes back.
 */
package provider;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrelin.android.R;
import com.evrelin.android.ui.buy.adapter.PrivilegeInfo;

public class VipAnimProvider4 extends BaseItemProvider<PrivilegeInfo> {

    @Override
    public int getItemViewType() {
        return R.layout.item_vip_anim4;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_vip_anim4;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PrivilegeInfo item) {
        helper.setText(R.id.tv_vip_title, item.title);
        helper.setText(R.id.tv_vip_sub, item.level);
        LottieAnimationView animationView = helper.getView(R.id.animation_view);
        animationView.setProgress(0f);
        animationView.playAnimation();
    }
}
