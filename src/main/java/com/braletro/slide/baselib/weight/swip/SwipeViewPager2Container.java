/*
 * A RelativeLayout that holds a ViewPager2 and, when it leaves the window, removes the pager's
 * fragments from the FragmentManager it was given. The pager is found among its direct children,
 * and the fragments are looked up by the tags FragmentStateAdapter uses. setFragmentManager must
 * be called before the view is detached whenever the pager has items.
 */
package com.braletro.slide.baselib.weight.swip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

public class SwipeViewPager2Container extends RelativeLayout {

    private FragmentManager fragmentManager;
    public SwipeViewPager2Container(Context context) {
        this(context, null);
    }

    public SwipeViewPager2Container(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeViewPager2Container(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FragmentManager getFragmentManager() { return fragmentManager; }

    /**
     * Set the fragment manager used to remove the fragments inside the pager when detached
     * @param fragmentManager FragmentManager
     */
    public void setFragmentManager(FragmentManager fragmentManager) { this.fragmentManager = fragmentManager; }

    /**
     * Returns the first direct child that is a ViewPager2, or null; a pager nested deeper is not
     * found.
     */
    private ViewPager2 getViewPager2() {
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView instanceof ViewPager2) {
                return (ViewPager2) childView;
            }
        }
        return null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ViewPager2 pager = getViewPager2();
        if (pager != null) {
            // The cast requires a FragmentStateAdapter; any other adapter type throws
            // ClassCastException.
            FragmentStateAdapter adapter = (FragmentStateAdapter) pager.getAdapter();
            if (adapter==null){
                return;
            }
            for (int i = 0, itemCount = adapter.getItemCount(); i < itemCount; i++) {
                // FragmentStateAdapter tags its fragments as "f" + item id
                String tag = "f" + adapter.getItemId(i);
                Fragment fragment = fragmentManager.findFragmentByTag(tag);
                // Items whose fragment was never created, or was already removed, are skipped.
                if (fragment == null) {
                    continue;
                }
                // Each fragment is removed in its own transaction, and commitAllowingStateLoss
                // lets it commit even after the host has saved its state.
                fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }
    }
}
