/*
 * Shows the about screen: the toolbar title, the version name with a "V" prefix, two rows that
 * open Constants URLs in an external viewer, and a hidden build-info line revealed by rapid taps
 * on the root view. The base activity drives setup through initView, initListener and initData.
 * The two tap fields keep their values across taps for the lifetime of the activity.
 */
package com.evrelin.android.ui.info;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import com.evrelin.android.R;
import com.evrelin.android.databinding.ActivityAppBinding;
import com.braletro.slide.baselib.Constants;
import com.braletro.slide.baselib.mvpframe.BaseActivity;
import com.braletro.slide.baselib.utils.AppInfo;

public class AppActivity extends BaseActivity<ActivityAppBinding> {

    @Override
    public void initView() {
        super.initView();
        binding.toolbarBinding.tvTitle.setText(R.string.About_app_name);
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.tvVersion.setText("V" + AppInfo.AppVersion.getVersionName(this));
    }

    /**
     * Tap state shared across handleSecretTap calls; firstClickTime marks the start of the current
     * one-second window.
     */
    int clickCount = 0;
    long firstClickTime = 0;
    // Six taps within one second reveal the build info
    private void handleSecretTap(View view) {
        long now = SystemClock.uptimeMillis();
        // A new window starts on the first tap or once 1000 ms have passed. For example, taps at
        // 0, 150, 300, 450, 600 and 750 ms reach six inside one window, while a tap at 1100 ms
        // restarts the count at one.
        if (clickCount == 0 || now - firstClickTime >= 1000) {
            clickCount = 0;
            firstClickTime = now;
        }
        clickCount++;

        if (clickCount >= 6 && now - firstClickTime < 1000) {
            // Resetting here means another six quick taps are needed to trigger again.
            clickCount = 0;
            binding.tvBuildInfo.setText(
                    AppInfo.AppVersion.getBuildInfo(this, "2023_10_19_11_12_15")
            );
            binding.tvBuildInfo.setVisibility(View.VISIBLE);
        }
    }

    private void openPrivacyPolicy(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.TERMS_URL)));
    }

    private void openUserAgreement(View v) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.PRIVACY_URL)));
    }
    @Override
    public void initData() {
        super.initData();
        // Taps reach the root only where no child view takes the click itself.
        binding.getRoot().setOnClickListener(this::handleSecretTap);
        binding.tvAgreement.setOnClickListener(this::openPrivacyPolicy);
        binding.tvPolicy.setOnClickListener(this::openUserAgreement);
    }

    @Override
    public ActivityAppBinding inflateBinding() {
        return ActivityAppBinding.inflate(getLayoutInflater());
    }
}
