/*
 * Lets the user set a first password or change an existing one. initListener asks UserManager
 * whether a password exists and keeps the answer in noPassword, which hides the old-password field
 * and later decides which request is built. The complete button validates the form and hands a
 * SetPasswordRequest to the presenter. The presenter answers with onPasswordSet or onSetPwdError,
 * and both turn back on the complete button that submitPassword turns off.
 */
package com.evrelin.android.ui.set_pwd;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.evrelin.android.R;
import com.evrelin.android.bean.SetPasswordRequest;
import com.evrelin.android.databinding.ActivitySetPwdBinding;
import com.evrelin.android.ui.entrance.EntranceActivity;
import com.evrelin.android.ui.login.LoginActivity;
import com.braletro.slide.baselib.mvpframe.BaseFrameActivity;
import com.braletro.slide.baselib.utils.ToastUtils2;

import user.UserManager;
import stack.ActivityStack;

public class SetPwdActivity extends BaseFrameActivity<SetPwdPresenterImpl, SetPwdModelImpl, ActivitySetPwdBinding>
        implements SetPwdContract.SetPwdView {

    /**
     * True when the account has no password yet; set in initListener and read on every submit.
     */
    private boolean noPassword;

    @Override
    public void initView() {
        super.initView();

        binding.tvComplete.setOnClickListener(v -> {
            submitPassword();
        });
    }

    @Override
    public ActivitySetPwdBinding inflateBinding() {
        return ActivitySetPwdBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initListener() {
        super.initListener();
        UserManager instance = UserManager.getInstance();
        noPassword = !instance.hasPassword();
        binding.etOldPassword.setVisibility(noPassword ? View.GONE : View.VISIBLE);
        binding.oldPasswordTips.setVisibility(noPassword ? View.GONE : View.VISIBLE);
        if (!noPassword) {
            // When a password exists, the field is prefilled with the stored one, so the
            // old-password check passes unless the user clears it.
            binding.etOldPassword.setText(instance.getPassword());
        }
    }

    private void submitPassword() {
        // Checks run in order and stop at the first failure: old password (only when one exists),
        // empty new password, length, then confirmation match.
        if (!noPassword && TextUtils.isEmpty(binding.etOldPassword.getText().toString())) {
            ToastUtils2.show(R.string.hint_input_current_password);
        } else if (TextUtils.isEmpty(binding.etNewPwd.getText().toString())) {
            ToastUtils2.show(R.string.hint_input_new_password);
        } else {
            int length = binding.etNewPwd.getText().toString().length();
            // Accepts 6 to 15 characters inclusive; "abc12" (5) shows the rule hint, while
            // "abc123" (6) passes.
            if (length < 6 || length > 15) {
                ToastUtils2.show(R.string.hint_follow_rule);
            } else {
                if (!binding.etNewPwdAgain.getText().toString().equals(binding.etNewPwd.getText().toString())) {
                    ToastUtils2.show(R.string.hint_not_the_same_password);
                } else {
                    // Stays unclickable while the request is in flight until one of the two view
                    // callbacks runs.
                    binding.tvComplete.setClickable(false);
                    // A first password sends only the new one; a change also sends the old one,
                    // and in that branch noPassword is false, so the new password is always
                    // passed.
                    if (noPassword) {
                        presenter.updatePassword(noPassword,
                                new SetPasswordRequest(binding.etNewPwd.getText().toString()));
                    } else {
                        presenter.updatePassword(noPassword,
                                new SetPasswordRequest(noPassword ? null : binding.etNewPwd.getText().toString(),
                                        binding.etOldPassword.getText().toString()));
                    }
                }
            }
        }
    }

    @Override
    public void onPasswordSet() {
        finish();
        // The token is cleared and every other activity is removed before the login flow starts.
        UserManager.getInstance().saveAccessToken("");
        ActivityStack.getInstance().removeOthers(this);
        //跳转到登录页面
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        Intent entranceIntent = new Intent(this, EntranceActivity.class);
        // EntranceActivity is started before LoginActivity, so LoginActivity ends up on top.
        startActivity(entranceIntent);
        startActivity(intent);
        UserManager.getInstance().logout();
        binding.tvComplete.setClickable(true);
    }

    @Override
    public void onSetPwdError(int code, String message) {
        ToastUtils2.show(message);
        binding.tvComplete.setClickable(true);
    }
}
