/*
 * Hosts a two-page ViewPager2 with a SwipeFragment first and a HotFragment second, plus a custom
 * tab strip and a sliding indicator above it. initListener sizes both labels, their click areas
 * and the indicator to one shared tabWidth. The pager callback then moves the indicator's start
 * margin during scrolls, and on each selection it recolors the labels and enables the filter
 * button only on the first page. The filter button posts a new random string to the
 * activity-scoped SwipeViewModel. Because useEventBus returns true, a CounterHolder event can send
 * the pager back to the first page.
 */
package com.evrelin.android.ui.swipe;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.evrelin.android.R;
import com.evrelin.android.databinding.FragmentFindBinding;
import com.evrelin.android.ui.home.HotFragment;
import com.evrelin.android.ui.like_history.LikeHistoryActivity;
import com.braletro.slide.baselib.mvpframe.BaseFragment;
import com.braletro.slide.baselib.utils.ImageLoader;
import com.braletro.slide.baselib.utils.StatusBarUtils;
import com.braletro.slide.baselib.utils.TextWidthUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.model.CounterHolder;

public class FindFragment extends BaseFragment<FragmentFindBinding> {
    /**
     * Pixel width of one tab, computed in initListener before the pager callback is registered, so
     * indicator offsets never use the zero default.
     */
    private int tabWidth;
    private int selectedColor;
    private int unselectedColor;

    @Override
    protected FragmentFindBinding createBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return FragmentFindBinding.inflate(inflater, container, false);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * The margin is (position + positionOffset) * tabWidth, so it tracks the finger continuously;
     * with tabWidth 200, halfway from page 0 to page 1 gives 0.5 * 200 = 100, and resting on page
     * 1 gives 200, which is exactly over the second label.
     */
    private void setIndicatorOffset(int position, float positionOffset) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.vLabel.getLayoutParams();
        params.setMarginStart((int) ((position + positionOffset) * tabWidth));
        binding.vLabel.setLayoutParams(params);
    }

    private void setViewWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    @Override
    public void initListener() {
        super.initListener();
        StatusBarUtils.setStatusBarColor(requireActivity(), 0, binding.vTopLine);
        StatusBarUtils.setStatusBarLightMode(requireActivity());
        SwipeViewModel model= new ViewModelProvider(requireActivity()).get(SwipeViewModel.class);
        binding.ivFilterClick.setOnClickListener(v -> FindFragment.regenerateUid(model, v));
        binding.ivHistoryClick.setOnClickListener(v -> FindFragment.this.openLikeHistory(v));
        final ArrayList<String>texts = new ArrayList<>(
                Arrays.asList(binding.tvFind.getText().toString(),binding.tvPrivate.getText().toString()));
        // Both tabs share the widest label's width at 13f text size plus 24dp of padding; for
        // example, a widest label of 80px with 24dp = 72px on a 3x screen gives tabWidth 152.
        tabWidth = TextWidthUtils.measureMaxWidth(requireContext(),texts, 13f) + ImageLoader.dpToPx(24f);
        setViewWidth(binding.tvFind, tabWidth);
        setViewWidth(binding.tvPrivate, tabWidth);
        setViewWidth(binding.vLabel, tabWidth);
        // The label row holds two tabs side by side, so it gets double width: 152 << 1 = 304.
        setViewWidth(binding.rlLabel,tabWidth<<1);
        setViewWidth(binding.tvFindClick,tabWidth);
        setViewWidth(binding.tvPrivateClick, tabWidth);
        selectedColor=getResources().getColor(R.color.black);
        unselectedColor=getResources().getColor(R.color.color_8C8C8C);
        binding.vpFind.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                setIndicatorOffset(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // ViewPager2's default offscreen limit is -1, so the first visit to page 1 raises
                // it to 1 and keeps that page alive; the limit is never lowered again, and page 0
                // leaves it unchanged.
                if (position > 0 &&  binding.vpFind.getOffscreenPageLimit() < position) {
                    binding.vpFind.setOffscreenPageLimit(position);
                }
                // The filter tap only applies to the swipe page; on page 1 the icon switches to
                // its selected state instead.
                binding.ivFilterClick.setClickable(position == 0);
                binding.ivFilterClick.setEnabled( position == 0);
                binding.ivFilter.setSelected(position == 1);

                binding.tvFind.setTextColor(position == 0 ? selectedColor : unselectedColor);
                binding.tvPrivate.setTextColor(position == 1? selectedColor : unselectedColor);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);

            }

        });
        binding.vpFind.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Any position other than 1 yields a SwipeFragment, and getItemCount pins the
                // pager to exactly these two pages.
                return position == 1 ? new HotFragment() : new SwipeFragment();
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        binding.tvFindClick.setOnClickListener(this::selectFirstTab);
        binding.tvPrivateClick.setOnClickListener(this::selectSecondTab);
    }

    /**
     * Each tap publishes a fresh UUID string to refreshToken, so every observer of the shared
     * model receives a value distinct from the last one; the clicked view is not used.
     */
    private  static void regenerateUid(SwipeViewModel viewModel, View view) {
        viewModel.refreshToken.setValue(UUID.randomUUID().toString());
    }

    private void openLikeHistory(View view) {
        startActivity(new Intent(requireContext(), LikeHistoryActivity.class));
    }
    private void selectFirstTab(View view) {
        binding.vpFind.setCurrentItem(0);
    }
    private void selectSecondTab(View view) {
        binding.vpFind.setCurrentItem(1);
    }

    /**
     * Delivered on the main thread, so the pager can be changed directly; any CounterHolder posted
     * on the bus resets to the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainActivityToggleTabToIndex0Event(CounterHolder holder) {
        binding.vpFind.setCurrentItem(0);
    }
}
