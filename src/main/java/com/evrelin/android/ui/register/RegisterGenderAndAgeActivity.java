/*
 * Collects gender and age on the first registration step. It then either registers a new account
 * or completes the profile of an account that already logged in, depending on whether a
 * LoginResponse was passed in. Taps on the gender images and the age picker update the gender and
 * age fields, and submit or skip sends them to the presenter. After the server call succeeds, the
 * activity logs in to NIM with the account and token from the response, saves the response through
 * UserManager and opens MainActivity; a completed social account goes on to the face-upload step
 * (Register2UploadFaceActivity) instead.
 */
package com.evrelin.android.ui.register;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evrelin.android.R;
import com.evrelin.android.bean.FillUserRequest;
import com.evrelin.android.bean.LoginResponse;
import com.evrelin.android.bean.RegisterRequest;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.ActivityRegisterStep1Binding;
import com.evrelin.android.ui.MainActivity;
import com.evrelin.android.ui.register.register2.Register2UploadFaceActivity;
import com.evrelin.android.ui.register.view.ScrollPickerView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.braletro.slide.baselib.mvpframe.BaseFrameActivity;
import com.braletro.slide.baselib.utils.ToastUtils2;

import session.SessionManager;
import user.UserManager;

import java.util.ArrayList;
import java.util.Arrays;

public class RegisterGenderAndAgeActivity extends BaseFrameActivity<RegisterPresenterImpl, RegisterModelImpl, ActivityRegisterStep1Binding> implements RegisterContract.RegisterView {


    /**
     * 1 selects the man image and 2 the female image; the value is sent to the server as a string.
     */
    private int gender = 1;
    /**
     * Changed only when the picker reports a selection; until then 30 is sent.
     */
    private int age = 30;
    private LoginResponse loginResponse;
    private ActivityRegisterStep1Binding binding5;

    private void updateGenderSelection(int genderValue) {
        this.gender = genderValue;
        binding5.ivMan.setImageResource(genderValue == 1 ? R.drawable.man_selected : R.drawable.man_no_select);
        binding5.ivFemale.setImageResource(genderValue == 2 ? R.drawable.female_selected : R.drawable.female_no_select);
    }

    private void setupAgePicker() {
        // 82 entries give ages 18 through 99, with position i holding 18 + i, so the starting
        // position 12 shows 30 and matches the age field.
        String[] nums = new String[82];
        for (int i = 0; i < nums.length; i++) {
            nums[i] = (18 + i) + "";
        }
        binding.sspAge.setData(new ArrayList<>(Arrays.asList(nums)));
        binding.sspAge.setSelectedPosition(12);
        binding.sspAge.setOnSelectedListener(this::onAgeSelected);
    }

    private void onSubmit(View view) {
        // Without a login response a new account is registered; with one, only age and gender are
        // filled in. RegisterRequest takes both values as strings, while FillUserRequest takes age
        // as an int.
        if (loginResponse == null) {
            presenter.register(new RegisterRequest(String.valueOf(gender), String.valueOf(age)));
        } else {
            presenter.fillUser(new FillUserRequest(age, String.valueOf(gender)));
        }
    }

    public static void start(Context context, LoginResponse loginResponse) {
        Intent intent = new Intent(context, RegisterGenderAndAgeActivity.class);
        if (loginResponse != null) {
            intent.putExtra("response", loginResponse);
        }
        context.startActivity(intent);
    }

    @Override
    public void onFillUserSuccess() {
        // Copies the submitted age and gender into the stored user and marks the profile complete,
        // so the saved response reflects this step.
        UserBean userBean = loginResponse.user;
        userBean.e = age;
        userBean.r = String.valueOf(gender);
        loginResponse.user = userBean;
        loginResponse.dataComplete = true;
        // The response is saved only after the NIM login succeeds; on failure or exception nothing
        // is saved and a toast is shown.
        NIMClient.getService(AuthService.class).login(new LoginInfo(loginResponse.user.mD, loginResponse.imAccessToken)).setCallback(new RequestCallback() {
            @Override
            public void onSuccess(Object param) {
                hideLoading();
                UserManager.getInstance().saveLogin(loginResponse, false);
                SessionManager.getInstance().onLoggedIn();
                Register2UploadFaceActivity.start(RegisterGenderAndAgeActivity.this, loginResponse);
            }

            @Override
            public void onFailed(int code) {
                hideLoading();
                ToastUtils2.show(R.string.login_failed);
            }

            @Override
            public void onException(Throwable exception) {
                hideLoading();
                ToastUtils2.show(R.string.login_failed);
            }
        });

    }

    @Override
    public void onSignUpSuccess(LoginResponse response) {
        // Here the response is saved exactly as the server returned it, and MainActivity is
        // started from the base context.
        LoginInfo info = new LoginInfo(response.user.mD, response.imAccessToken);
        // 进行登录
        NIMClient.getService(AuthService.class).login(info).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                UserManager.getInstance().saveLogin(response, false);
                MainActivity.start(getBaseContext(), null);
            }

            @Override
            public void onFailed(int code) {
                showLoginFailed();
            }

            @Override
            public void onException(Throwable exception) {
                showLoginFailed();
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        setupAgePicker();
    }

    @Override
    public void initData() {
        // Skip overwrites both fields with gender 1 and age 30, whatever was picked, and then
        // takes the same register or fillUser branch as submit.
        binding5.tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gender = 1;
                age = 30;
                if (loginResponse == null) {
                    presenter.register(new RegisterRequest(String.valueOf(gender), String.valueOf(age)));
                } else {
                    presenter.fillUser(new FillUserRequest(age, String.valueOf(gender)));
                }
            }
        });
        binding5.ivMan.setOnClickListener(this::selectMale);
        binding5.ivFemale.setOnClickListener(this::selectFemale);
        binding5.ivRegister.setOnClickListener(this::onSubmit);

    }

    @Override
    public void afterInit() {
        // getParcelableExtra returns null when start was given no response, which sends every
        // later submit or skip down the register path.
        loginResponse = getIntent().getParcelableExtra("response");
    }


    private void onAgeSelected(ScrollPickerView view, int index) {
        // Parses the selected item's text, which setupAgePicker fills with whole numbers from 18
        // to 99.
        age = Integer.parseInt(view.getSelectedItem().toString());
    }

    private void selectMale(View view) {
        updateGenderSelection(1);
    }

    private void selectFemale(View view) {
        updateGenderSelection(2);
    }

    @Override
    public void showLoginFailed() {
        ToastUtils2.show(R.string.login_failed);
    }

    @Override
    public void showSignUpFailed() {
        ToastUtils2.show(R.string.sign_up_failed);
    }

    @Override
    public ActivityRegisterStep1Binding inflateBinding() {
        binding5 = ActivityRegisterStep1Binding.inflate(getLayoutInflater());
        return binding5;
    }
}
