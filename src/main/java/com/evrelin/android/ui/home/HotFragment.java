/*
 * Hosts the hot and nearby pages in a ViewPager2 under a tab strip with custom two-label tab
 * views. Page 0 is a HomeFragment and page 1 a RoundFragment. Swiping is disabled, so the tabs
 * from the attached TabLayoutMediator are the only way to switch. The filter icon, shown only on
 * page 0, calls triggerRefresh on the activity-scoped HomeViewModel that HomeFragment also uses.
 */
package com.evrelin.android.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.evrelin.android.R;
import com.evrelin.android.databinding.FragmentHotBinding;
import com.evrelin.android.databinding.LayoutHotTabBinding;
import com.braletro.slide.baselib.mvpframe.BaseFragment;
import com.braletro.slide.baselib.utils.AppInfo;
import com.braletro.slide.baselib.utils.StatusBarUtils;
import com.braletro.slide.baselib.utils.TextWidthUtils;

import java.util.ArrayList;
import java.util.List;

public class HotFragment extends BaseFragment<FragmentHotBinding> {

    @Override
    protected FragmentHotBinding createBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return FragmentHotBinding.inflate(inflater, container, false);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        HomeViewModel viewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        binding.ivFilter.setOnClickListener(v -> viewModel.triggerRefresh());
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Any position other than 1 yields a HomeFragment; getItemCount limits positions
                // to 0 and 1.
                if (position == 1) {
                    return new RoundFragment();
                }
                return new HomeFragment();
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        binding.viewPager.setUserInputEnabled(false);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Raises the offscreen limit to the furthest page selected, so RoundFragment stays
                // alive after its first visit. For example, from the default of -1, selecting page
                // 1 sets the limit to 1, and going back to page 0 leaves it at 1.
                if (position > 0 && binding.viewPager.getOffscreenPageLimit() < position) {
                    binding.viewPager.setOffscreenPageLimit(position);
                }
                binding.ivFilter.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }
        });
        List<String> tabNames = new ArrayList<>();
        tabNames.add(getResources().getString(R.string.Hot));
        tabNames.add(getResources().getString(R.string.nearby));
        // Each tab gets the wider label's width at size 15 plus 28dp. For example, labels of 90
        // and 120 px with 28dp at 3x density give 120 + 84 = 204 px per tab and 408 px for the
        // strip.
        int tabWidth = (int) (TextWidthUtils.measureMaxWidth(requireActivity(), tabNames, 15.0F) + AppInfo.AppVersion.Units.dpToPx(requireContext(), 28.0F));
        ViewGroup.LayoutParams layoutParams = binding.tabLayout.getLayoutParams();
        layoutParams.width = tabWidth * 2;
        binding.tabLayout.setLayoutParams(layoutParams);
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> {
            // Both labels hold the same text for a position. tvBig is black and shown when the tab
            // is selected, tvSmall is grey and shown otherwise. INVISIBLE keeps the hidden label's
            // space, so swapping them does not resize the tab.
            LayoutHotTabBinding tabBinding = LayoutHotTabBinding.inflate(getLayoutInflater());
            tabBinding.tvBig.setText(position == 0 ? R.string.Hot : R.string.nearby);
            tabBinding.tvSmall.setText(position != 0 ? R.string.nearby : R.string.Hot);
            tabBinding.tvBig.setTextSize(15);
            tabBinding.tvSmall.setTextSize(15);
            tabBinding.tvBig.setTextColor(getResources().getColor(R.color.black));
            tabBinding.tvSmall.setTextColor(getResources().getColor(R.color.color_8C8C8C));
            tab.setCustomView(tabBinding.getRoot());
            // The selection listener below is added only after attach, so the starting look of tab
            // 0 has to be set here.
            if (position == 0) {
                tabBinding.tvBig.setVisibility(View.VISIBLE);
                tabBinding.tvSmall.setVisibility(View.INVISIBLE);
            } else {
                tabBinding.tvBig.setVisibility(View.INVISIBLE);
                tabBinding.tvSmall.setVisibility(View.VISIBLE);
            }
        }).attach();
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    LayoutHotTabBinding tabBinding = LayoutHotTabBinding.bind(customView);
                    tabBinding.tvBig.setVisibility(View.VISIBLE);
                    tabBinding.tvSmall.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    LayoutHotTabBinding tabBinding = LayoutHotTabBinding.bind(customView);
                    tabBinding.tvBig.setVisibility(View.INVISIBLE);
                    tabBinding.tvSmall.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initListener() {
        // Pads the tab strip below the status bar, which is made transparent.
        StatusBarUtils.setTranslucentForView(requireActivity(), 0, binding.tabLayout);
        StatusBarUtils.setTransparent(requireActivity());
    }
}
