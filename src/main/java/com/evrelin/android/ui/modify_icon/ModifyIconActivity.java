/*
 * Avatar change screen: it shows the current user's icon, lets the user pick one image through
 * PictureSelectorHelper, previews it, and on confirm passes the file to ModifyIconPresenter for
 * upload. selectedFile is the only state shared between picking and uploading. Upload is refused
 * with a prompt until a picture has been chosen. Success closes the screen; failure shows one
 * toast whatever the failure type.
 */
package com.evrelin.android.ui.modify_icon;

import android.view.View;

import com.evrelin.android.R;
import com.evrelin.android.bean.ModifyIconResponse;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.ActivityModifyIconBinding;
import com.evrelin.android.util.PictureSelectorHelper;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.braletro.slide.baselib.mvpframe.BaseFrameActivity;
import com.braletro.slide.baselib.utils.ImageLoader;
import com.braletro.slide.baselib.utils.ToastUtils2;

import user.UserManager;

import java.io.File;
import java.util.ArrayList;

public class ModifyIconActivity extends BaseFrameActivity<ModifyIconPresenter, ModifyIconModel, ActivityModifyIconBinding> implements ModifyIconContract.View2 {
    /**
     * Null until the picker returns a result, and replaced by each later pick.
     */
    private File selectedFile;

    private void onUploadClick(View v) {
        if (this.selectedFile == null) {
            ToastUtils2.show(R.string.register2_desc_tip_photo_choose_prompt);
            return;
        }
        this.presenter.uploadFile(this.selectedFile);
    }

    @Override
    public void initData() {
        // The base setup runs before the two click listeners are attached to the binding.
        super.initData();
        
        ((ActivityModifyIconBinding) this.binding).personIcon.setOnClickListener(v->onSelectPhotoClick(v));
        ((ActivityModifyIconBinding) this.binding).okText.setOnClickListener(v->onUploadClick(v));
    }

    @Override
    public void afterInit() {
        super.afterInit();
        loadUserIcon(UserManager.getInstance().getUser());
    }
    @Override
    public void initView() {
        super.initView();
        ((ActivityModifyIconBinding) this.binding).toolbarBinding.tvTitle.setText(R.string.Upload_avatar);
    }

    private void loadUserIcon(UserBean git) {
        // With no stored user the layout's default image stays in place.
        if (git == null) return;
        // The camera drawable serves as both placeholder and error image, so a missing or failed
        // avatar still looks like a prompt to pick a photo.
        ImageLoader.INSTANCE.loadRoundedWithPlaceholders(this, git.sn, ((ActivityModifyIconBinding) this.binding).personIcon,
                15, R.drawable.ic_modify_icon_camera, R.drawable.ic_modify_icon_camera);
    }

    private void onSelectPhotoClick(View v) {
        pickImage();
    }

    private void pickImage() {
        PictureSelectorHelper.openImagePicker(this, new OnResultCallbackListener<LocalMedia>() {

            @Override // com.luck.picture.lib.interfaces.OnResultCallbackListener
            public void onResult(ArrayList<LocalMedia> result) {
                // Only the first picked item is used, taking its real file path.
                selectedFile = new File(result.get(0).getRealPath());
                // The local file is previewed at once, before any upload.
                ImageLoader.INSTANCE.loadRounded(ModifyIconActivity.this, selectedFile.getPath(),
                        binding.personIcon, 15);
            }

            // Cancelling keeps whatever file was selected before.
            @Override // com.luck.picture.lib.interfaces.OnResultCallbackListener
            public void onCancel() {
            }
        });
    }

    @Override // com.evrelin.android.ui.modify_icon.ModifyIconContract.View2
    public void onUploadFailed(int failureType) {
        // failureType is ignored; every failure gets the same message.
        ToastUtils2.show(R.string.register_step_2_photo_failure_tip);
    }

    @Override // com.evrelin.android.ui.modify_icon.ModifyIconContract.View2
    public void onUploadSuccess(ModifyIconResponse result) {
        // The returned ModifyIconResponse is not used; the screen simply closes.
        finish();
    }

    @Override
    public ActivityModifyIconBinding inflateBinding() {
        return ActivityModifyIconBinding.inflate(getLayoutInflater());
    }
}
