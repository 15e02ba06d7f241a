/*
 * Login screen: fills the account and password fields from UserManager, checks that neither is
 * blank after trimming, and hands a trimmed LoginRequest to LoginPresenter. On the presenter's
 * success callback it saves the login, opens MainActivity, closes any EntranceActivity on the
 * ActivityStack and finishes itself; on failure it only shows a toast. binder is assigned in
 * inflateBinding, so every method that reads it needs inflation to have happened first.
 */
package com.evrelin.android.ui.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.evrelin.android.R;
import com.evrelin.android.bean.LoginRequest;
import com.evrelin.android.bean.LoginResponse;
import com.evrelin.android.databinding.ActivityLoginBinding;
import com.evrelin.android.ui.MainActivity;
import com.evrelin.android.ui.entrance.EntranceActivity;
import com.braletro.slide.baselib.mvpframe.BaseFrameActivity;
import com.braletro.slide.baselib.utils.ToastUtils2;

import stack.ActivityStack;
import user.UserManager;

public class LoginActivity extends BaseFrameActivity<LoginPresenter, LoginModel, ActivityLoginBinding> implements LoginContract.View2 {
    private static final String TAG = LoginActivity.class.getSimpleName();
    private ActivityLoginBinding binder;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);

        context.startActivity(intent);
    }

    @Override
    public void initListener() {
        // The stored credentials are filled in here, while the click listeners are set in
        // initData.
        binder.accountInput.setText(UserManager.getInstance().getAccount());
        binder.passwordInput.setText(UserManager.getInstance().getPassword());
    }

    @Override
    public void initData() {
        binder.loginButton.setOnClickListener(v->onLoginClick(v));
        binder.closeButton.setOnClickListener(v->onCancelClick(v));

    }

    private void onLoginClick(View v) {
        // checkInput trims the same way, so input made only of spaces is rejected before any
        // request is sent.
        if (checkInput()) {
            presenter.login(new LoginRequest(binder.accountInput.getText().toString().trim(), binder.passwordInput.getText().toString().trim()));
        }
    }

    /**
     * 校验数据填写是否有效
     *
     * @return 数据填写正确返回true，否则返回false
     */
    private boolean checkInput() {
        // Checks run in order and stop at the first blank field, so only one toast appears even if
        // both fields are empty.
        if (TextUtils.isEmpty(binder.accountInput.getText().toString().trim())) {
            ToastUtils2.show(this, R.string.user_login_account_empty_tip);
            return false;
        }

        if (TextUtils.isEmpty(binder.passwordInput.getText().toString().trim())) {
            ToastUtils2.show(this, R.string.user_login_password_empty_tip);
            return false;
        }

        return true;
    }

    private void onCancelClick(View v) {
        finish();
    }

    @Override
    public void onLoginSuccess(LoginResponse data) {
        // Saves the login first, then opens the main screen, then removes the entrance screen and
        // this one so that Back does not return to either.
        UserManager.getInstance().saveLogin(data, true);
        MainActivity.start(this, null);
        ActivityStack.getInstance().finishActivity(EntranceActivity.class);
        finish();
    }

    @Override
    public void onLoginFailed() {
        ToastUtils2.show(this, R.string.user_login_failed);
    }

    @Override
    public ActivityLoginBinding inflateBinding() {
        // Keeps its own reference to the inflated binding for the listener and validation methods.
        binder = ActivityLoginBinding.inflate(getLayoutInflater());

        return binder;
    }
}
