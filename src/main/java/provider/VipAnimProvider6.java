/*
 * Binds the item_vip_anim6 page of the membership banner: each bind plays the page's Lottie
 * animation from its start, so a page rebound after it was left starts over when it comes back.
 */
package provider;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrelin.android.R;
import com.evrelin.android.ui.buy.adapter.PrivilegeInfo;

public class VipAnimProvider6 extends BaseItemProvider<PrivilegeInfo> {

    @Override
    public int getItemViewType() {
        return R.layout.item_vip_anim6;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_vip_anim6;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PrivilegeInfo item) {
        LottieAnimationView animationView = helper.getView(R.id.animation_view);
        animationView.setProgress(0f);
        animationView.playAnimation();
    }
}
