/*
 * Lets a newly registered user pick one photo from the gallery or camera, previews it rounded, and
 * uploads it as a multipart part through the presenter. The login response passed in by start is
 * read in initListener, and the screen closes if it is absent. When the presenter reports success,
 * the returned image URLs are copied onto that response's user and the IM client logs in with it.
 * On login success the user is saved, the session starts and MainActivity opens. Upload or login
 * failures only show a toast.
 */
package com.evrelin.android.ui.register.register2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evrelin.android.R;
import com.evrelin.android.bean.LoginResponse;
import com.evrelin.android.bean.UserFaceResponse;
import com.evrelin.android.databinding.ActivityRegister2UploadFaceBinding;
import com.evrelin.android.ui.MainActivity;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.braletro.slide.baselib.mvpframe.BaseFrameActivity;
import com.braletro.slide.baselib.utils.ImageLoader;
import com.braletro.slide.baselib.utils.ToastUtils2;

import app.imageload.GlideImageEngine;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@Deprecated
public class Register2UploadFaceActivity
    extends BaseFrameActivity<Register2PresenterImpl, Register2Model, ActivityRegister2UploadFaceBinding> implements Register2Contract.Register2View {
    /**
     * Set by the picker callback and null until a photo is chosen, which is the condition the
     * upload click checks.
     */
    private File photoFile;
    /**
     * Read from the "response" extra; onUploadSuccess changes its user and later saves it.
     */
    private LoginResponse loginResponse;

    private void onUploadClick(View view) {
        if (photoFile != null) {
            String name = photoFile.getName();
            // Takes the text after the last dot, so "face.png" gives "png" and the media type
            // image/png; with no dot, lastIndexOf returns -1 and the whole name is used.
            String extName = name.substring(name.lastIndexOf(".") + 1);
            RequestBody image = RequestBody.create(MediaType.parse("image/" + extName), photoFile);
            // Sent under the form field "icon" with the file's own name.
            MultipartBody.Part file = MultipartBody.Part.createFormData("icon", name, image);
            presenter.uploadFace(file);
        } else {
            ToastUtils2.show(R.string.register2_desc_tip_photo_choose_prompt);
        }
    }

    public static void start(Context context, LoginResponse r) {
        Intent intent = new Intent(context, Register2UploadFaceActivity.class);
        // The key "response" must match the one read in initListener.
        intent.putExtra("response", r);
        context.startActivity(intent);
    }

    @Override
    public void onUploadFailed() {
        ToastUtils2.show(this, R.string.register_step_2_photo_failure_tip);

    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    private void choosePhoto() {
        openGalleryPicker();
    }

    private void openGalleryPicker() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideImageEngine.INSTANCE)
            .isDisplayCamera(true)
            .isPreviewImage(false)
            .isDirectReturnSingle(true)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .forResult(new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(ArrayList<LocalMedia> result) {
                    // In single-selection mode only the first item is read; the real path feeds
                    // the upload, while getPath drives the rounded preview with radius 15.
                    photoFile = new File(result.get(0).getRealPath());
                    ImageLoader.INSTANCE.loadRounded(getBaseContext(),
                        result.get(0).getPath(),
                        binding.ivFace, 15);
                }

                @Override
                public void onCancel() {
                }
            });
    }

    @Override
    public void onUploadSuccess(UserFaceResponse response) {
        showLoading();
        // The user's three image fields are replaced with the server's URLs before login, so the
        // user saved later carries them.
        loginResponse.user.in = response.showImgUrl;
        loginResponse.user.mn = response.showImgMIcon;
        loginResponse.user.sn = response.showImgSIcon;
        try {
            NIMClient.getService(AuthService.class)
                .login(new LoginInfo(loginResponse.user.mD, loginResponse.imAccessToken))
                .setCallback(
                    new RequestCallback() {

                        @Override
                        public void onSuccess(Object param) {
                            hideLoading();
                            // Saving and session start happen only after IM login succeeds, so a
                            // failed login leaves nothing saved.
                            user.UserManager.getInstance().saveLogin(loginResponse, false);
                            session.SessionManager.getInstance().onLoggedIn();
                            MainActivity.start(Register2UploadFaceActivity.this, null);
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
                    }
                );
        } catch (Exception e) {
            hideLoading();
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        this.loginResponse = getIntent().getParcelableExtra("response");
        // Without the extra there is no user to update, so the screen finishes and skips the
        // description text.
        if (loginResponse == null) {
            finish();
            return;
        }
        binding.tvDesc.setText(getString(R.string.register2_desc, loginResponse.user.t));
    }

    @Override
    public void initData() {
        binding.flPic.setOnClickListener(this::onChoosePhotoClick);
        binding.tvNext.setOnClickListener(this::onUploadClick);
    }

    private void onChoosePhotoClick(View view) {
        choosePhoto();
    }

    @Override
    public ActivityRegister2UploadFaceBinding inflateBinding() {
        return ActivityRegister2UploadFaceBinding.inflate(getLayoutInflater());
    }
}
