/*
 * Shows the VIP privilege pages, each with its own layout and provider, and reports when an item's
 * Lottie animation ends. The static ITEMS list supplies both the data and, through getItemType,
 * the view type that picks which of the nine registered providers binds a row. After the provider
 * binds, convert looks up animation_view and passes addAnimatorListener a listener whose end callback notifies the
 * AnimatorCompletionListener set through setListener. resetAnimation lets a caller act on a
 * visible page's animation by position.
 */
package com.evrelin.android.ui.buy.adapter;

import android.animation.Animator;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrelin.android.R;

import provider.VipAnimProvider1;
import provider.VipAnimProvider2;
import provider.VipAnimProvider3;
import provider.VipAnimProvider4;
import provider.VipAnimProvider5;
import provider.VipAnimProvider6;
import provider.VipAnimProvider7;
import provider.VipAnimProvider8;
import provider.VipAnimProvider9;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BuyMemberAnimatorAdapter extends BaseProviderMultiAdapter<PrivilegeInfo> {

    //(layout id, text id, sub text id)
    protected static final List<PrivilegeInfo> ITEMS = new ArrayList<>(Arrays.asList(
            new PrivilegeInfo(R.layout.item_vip_anim3, R.string.privilege_text4, R.string.vip_sub1),
            new PrivilegeInfo(R.layout.item_vip_anim6, R.string.privilege_text6, R.string.vip_sub2),
            new PrivilegeInfo(R.layout.item_vip_anim2, R.string.privilege_text10, R.string.vip_sub3),
            new PrivilegeInfo(R.layout.item_vip_anim4, R.string.privilege_text11, R.string.vip_sub4),
            new PrivilegeInfo(R.layout.item_vip_anim9, R.string.privilege_text1, R.string.vip_sub5),
            new PrivilegeInfo(R.layout.item_vip_anim5, R.string.privilege_text7, R.string.vip_sub6),
            new PrivilegeInfo(R.layout.item_vip_anim1, R.string.vip_text4, R.string.vip_sub7),
            new PrivilegeInfo(R.layout.item_vip_anim7, R.string.privilege_text8, R.string.vip_sub8),
            new PrivilegeInfo(R.layout.item_vip_anim8, R.string.privilege_text9, R.string.vip_sub9)
    ));

    /**
     * ITEMS is static and is passed to super directly, so every instance shares one mutable list.
     * The order in ITEMS is the display order, and the nine providers have to cover all nine
     * layout ids it yields as item types.
     */
    public BuyMemberAnimatorAdapter() {
        super(ITEMS);
        this.addItemProvider(new VipAnimProvider1());
        this.addItemProvider(new VipAnimProvider2());
        this.addItemProvider(new VipAnimProvider3());
        this.addItemProvider(new VipAnimProvider4());
        this.addItemProvider(new VipAnimProvider5());
        this.addItemProvider(new VipAnimProvider6());
        this.addItemProvider(new VipAnimProvider7());
        this.addItemProvider(new VipAnimProvider8());
        this.addItemProvider(new VipAnimProvider9());
    }

    @Override
    protected int getItemType(@NonNull List<? extends PrivilegeInfo> data, int position) {
        // The first PrivilegeInfo argument, held in icon and described above as the layout id,
        // serves as the view type. For example, the first row yields R.layout.item_vip_anim3, so
        // the provider registered for that type binds it.
        return data.get(position).icon;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, PrivilegeInfo privilegeInfo) {
        // super.convert lets the provider bind the row first. Rows whose layout has no
        // animation_view skip the animation hookup.
        super.convert(baseViewHolder, privilegeInfo);
        LottieAnimationView animationView = baseViewHolder.findView(R.id.animation_view);
        if (animationView != null) {
            animationView.removeAllAnimatorListeners();
            animationView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The listener may be unset, in which case the end of an animation is ignored.
                    if (listener != null) {
                        listener.onAnimationsFinished();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
    }

    public void resetAnimation(int position) {
        // getViewByPosition returns null when the row's view is not currently attached, so
        // off-screen pages are skipped.
        LottieAnimationView animationView = (LottieAnimationView) getViewByPosition(position, R.id.animation_view);
        if (animationView != null) {
            animationView.removeAllAnimatorListeners();
            animationView.cancelAnimation();
        }

    }

    private AnimatorCompletionListener listener;

    public void setListener(AnimatorCompletionListener listener) {
        this.listener = listener;
    }

    public interface AnimatorCompletionListener {
        void onAnimationsFinished();
    }
}
