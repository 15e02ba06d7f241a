/*
 * Settings screen that only routes taps: each row either starts another activity, opens one of two
 * Constants URLs with ACTION_VIEW, or shows a dialog. The title is set in initView and all
 * listeners are attached in initData. Clearing the cache is the only action carried out here, and
 * it runs only after the user confirms the NormalDialog.
 */
package com.evrelin.android.ui.info;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evrelin.android.R;
import com.evrelin.android.databinding.ActivitySwitchUserBinding;
import com.evrelin.android.ui.blocked_list.BlockedListActivity;
import com.evrelin.android.ui.info.dialog.ExitHintDialog;
import com.evrelin.android.ui.other_info.dialog.NormalDialog;
import com.evrelin.android.ui.send_idea.SendIdeaActivity;
import com.evrelin.android.ui.set_pwd.SetPwdActivity;
import com.evrelin.android.ui.user_set.UserSetActivity;
import com.braletro.slide.baselib.Constants;
import com.braletro.slide.baselib.mvpframe.BaseActivity;
import com.braletro.slide.baselib.utils.CacheManager;

public class SwitchUserActivity extends BaseActivity<ActivitySwitchUserBinding> {

    @Override
    public void initView() {
        super.initView();
        binding.toolbarBinding.tvTitle.setText(R.string.Setting);
    }

    @Override
    public void initData() {

        binding.llIdeaUp.setOnClickListener(this::openSendIdea);
        binding.tvApp.setOnClickListener(this::openAboutApp);

        binding.tvUserSet.setOnClickListener(this::openUserSet);
        binding.tvBlockedList.setOnClickListener(this::openBlockedList);

        binding.tvAgreement.setOnClickListener(this::openPrivacyPolicy);
        binding.tvPolicy.setOnClickListener(this::openUserAgreement);

        binding.tvClear.setOnClickListener(this::showClearCacheDialog);
        binding.tvSwitch.setOnClickListener(this::showExitDialog);
        // UserSetActivity is reached three ways. tvAccount passes true, tvBindAccount passes
        // false, and tvUserSet starts it with a plain Intent and no flag.
        binding.tvAccount.setOnClickListener(this::openUserSetEditing);
        binding.tvPassword.setOnClickListener(this::openSetPassword);
        binding.tvBindAccount.setOnClickListener(this::openUserSetDefault);
    }

    private void openSendIdea(View v) {
        startActivity(new Intent(this, SendIdeaActivity.class));
    }

    private void openAboutApp(View v) {
        startActivity(new Intent(this, AppActivity.class));
    }private void openPrivacyPolicy(View v) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.TERMS_URL)));
    }
    private void openSetPassword(View v) {
        startActivity(new Intent(this, SetPwdActivity.class));
    }
    /**
     * Both link rows use ACTION_VIEW with a Constants URL: this one opens PRIVACY_URL, and
     * openPrivacyPolicy opens TERMS_URL.
     */
    private void openUserAgreement(View v) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.PRIVACY_URL)));
    }
    private void openUserSetDefault(View v) {
        UserSetActivity.start(this, false);
    }
    private void openUserSet(View v) {
        startActivity(new Intent(this, UserSetActivity.class));
    }

    private void openBlockedList(View v) {
        startActivity(new Intent(this, BlockedListActivity.class));
    }

    private void showClearCacheDialog(View v) {
        // The dialog is built with style 0 and the hint_clear_cache message. Its confirm listener
        // runs only when the user confirms, and the dialog is shown under the tag
        // "unFollowDialog".
        NormalDialog dialog = new NormalDialog();
        dialog.setShowFlag(0);
        dialog.setShowText(getString(R.string.hint_clear_cache));
        dialog.setConfirmListener(this::unregisterEventBus);
        dialog.show(getSupportFragmentManager(), "unFollowDialog");
    }
    private void showExitDialog(View v) {
        // Exit confirmation and whatever follows it are handled entirely by ExitHintDialog.
        new ExitHintDialog().show(getSupportFragmentManager(), "exitHintDialog");
    }
    /**
     * Called only from the clear-cache dialog's confirm callback; it clears the cache through
     * CacheManager for this activity.
     */
    private void unregisterEventBus() {
        CacheManager.getInstance().clearCache(this);
    }

    private void openUserSetEditing(View v){ UserSetActivity.start(this, true);}
    @Override
    public ActivitySwitchUserBinding inflateBinding() {
        return ActivitySwitchUserBinding.inflate(getLayoutInflater());
    }
}
