/*
 * Hosts two MyPresentsFragment pages, created with 1 and 2, in a ViewPager2 that a radio group
 * switches between, and loads presents through the presenter. Results and error types are not
 * shown here but are written into a PresentsViewModel. The first load happens in afterInit, and
 * later loads happen whenever the view model's refresh trigger receives a value.
 */
package com.evrelin.android.ui.present;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.evrelin.android.R;
import com.evrelin.android.bean.PresentsRequest;
import com.evrelin.android.bean.PresentsResponse;
import com.evrelin.android.databinding.ActivityPresentsBinding;
import com.evrelin.android.ui.entrance.MyPresentsFragment;
import com.braletro.slide.baselib.mvpframe.BaseFrameActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物类
 */
public class PresentsActivity extends BaseFrameActivity<PresentsPresenterImpl, PresentsModelImpl, ActivityPresentsBinding> implements PresentsContract.PresentsView {

    private List<Fragment> fragments;
    private PresentsViewModel viewModel;
    /**
     * initListener fills this before initViewPager reads entries 0 and 1, so the array needs at
     * least two items.
     */
    private String[] tabTitles = null;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PresentsActivity.class));
    }

    private void initViewPager() {
        ViewPager2 mViewPager = binding.viewPager;
        fragments = new ArrayList<>();
        fragments.add(MyPresentsFragment.newInstance(1));
        fragments.add(MyPresentsFragment.newInstance(2));
        mViewPager.setAdapter(new FragmentStateAdapter(this){

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the prebuilt instances rather than new ones, so position must stay
                // within the two-item list.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        binding.rbRadioRec.setText(tabTitles[0]);
        binding.rbRadioSend.setText(tabTitles[1]);
        //选中监听
        binding.rgRadioNavigation.setOnCheckedChangeListener((radioGroup, i) -> {
            selectPageForTab(mViewPager, radioGroup, i);
        });
    }

    /**
     * Finds the child whose id matches the checked id and shows the page at that index. Checking
     * the second radio selects page 1, and an id with no matching child changes nothing.
     */
    private void selectPageForTab(ViewPager2 mViewPager, RadioGroup radioGroup, int i) {
        //遍历子控件，如果相等则替换fragment
        for (int j = 0; j < binding.rgRadioNavigation.getChildCount(); j++) {
            View radio = binding.rgRadioNavigation.getChildAt(j);
            if (radio.getId() == i) {
                mViewPager.setCurrentItem(j);
                return;
            }
        }
    }

    @Override
    public void initListener() {
        tabTitles = getResources().getStringArray(R.array.presents_tabs);
        viewModel = new ViewModelProvider(this).get(PresentsViewModel.class);
        // The trigger starts with no value, so observing it requests nothing at first; each value
        // set on it later reloads.
        viewModel.getRefreshTrigger().observe(this, this::onRefreshTrigger);
        initViewPager();
    }

    private void onRefreshTrigger(Long aLong) {
        requestPresents();
    }

    private void requestPresents() {
        presenter.requestPresents(new PresentsRequest(true, true));
    }

    @Override
    public void onRequestError(int errorCode) {
        // Passes the error type from the presenter into tabIndex unchanged.
        viewModel.setTabIndex(errorCode);
    }

    @Override
    public void onPresentsLoaded(PresentsResponse data) {
        viewModel.setPresents(data);
    }

    @Override
    public ActivityPresentsBinding inflateBinding() {
        return ActivityPresentsBinding.inflate(getLayoutInflater());
    }

    @Override
    public void afterInit() {
        requestPresents();
    }
}
