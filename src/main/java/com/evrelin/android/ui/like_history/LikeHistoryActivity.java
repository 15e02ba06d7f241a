/*
 * Hosts two tabs in a ViewPager2, with titles taken from the like_history_tabs string array.
 * Position 1 builds a NoLikeHistoryFragment and every other position builds a LikeHistoryFragment.
 * TabLayoutMediator attaches the titles, and the activity finishes whenever a CounterHolder event
 * arrives on the main thread.
 */
package com.evrelin.android.ui.like_history;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.evrelin.android.R;
import com.evrelin.android.databinding.ActivityLikeHistoryBinding;
import com.braletro.slide.baselib.mvpframe.BaseActivity;

import app.model.CounterHolder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LikeHistoryActivity extends BaseActivity<ActivityLikeHistoryBinding> {
    
    /**
     * Must hold at least two entries, one per page. bindTabTitle indexes it by position and only
     * runs after initListener has filled it.
     */
    private String[] tabTitles;

    @Override
    public void initListener() {
        tabTitles = getResources().getStringArray(R.array.like_history_tabs);
        setupViewPager();
    }
    
    private void setupViewPager() {
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                if (position == 1) {
                    return new NoLikeHistoryFragment();
                } else {
                    return new LikeHistoryFragment();
                }
            }
            
            @Override
            public int getItemCount() {
                // Fixed page count; it must match the title array length and the positions that
                // createFragment handles.
                return 2;
            }
        });
        
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, this::bindTabTitle).attach();
    }
    
    private void bindTabTitle(TabLayout.Tab tab, int position) {
        tab.setText(tabTitles[position]);
    }

    @Override
    public ActivityLikeHistoryBinding inflateBinding() {
        return ActivityLikeHistoryBinding.inflate(getLayoutInflater());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainActivityToggleTabToIndex0Event(CounterHolder event) {
        finish();
    }
}
