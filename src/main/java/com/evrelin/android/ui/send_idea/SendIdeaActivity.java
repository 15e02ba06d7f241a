/*
 * Feedback screen that collects a required description, an optional email and an optional picked
 * image, then passes them to the presenter. The picker callback stores the image in imageFile and
 * submitIdea reads it later, so the image sent is whichever was picked last; if none was picked
 * the field stays null. The presenter answers through showError or onSendSuccess, and the latter
 * closes the screen.
 */
package com.evrelin.android.ui.send_idea;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.evrelin.android.R;
import com.evrelin.android.databinding.ActivitySendIdeaBinding;
import com.evrelin.android.util.PictureSelectorHelper;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.braletro.slide.baselib.mvpframe.BaseFrameActivity;
import com.braletro.slide.baselib.utils.ImageLoader;
import com.braletro.slide.baselib.utils.ToastUtils2;

import java.io.File;
import java.util.ArrayList;

public class SendIdeaActivity extends BaseFrameActivity<SendIdeaPresenterImpl, SendIdeaRepository, ActivitySendIdeaBinding> implements SendIdeaContract.View2 {

    /**
     * Null until the picker returns a result; each later pick replaces the earlier file.
     */
    private File imageFile;

    private void submitIdea(View v) {
        // Only a non-empty description is sent, while the email may be blank; the type argument is
        // always the fixed value 3.
        if (!TextUtils.isEmpty(binding.etIdea.getText().toString())) {
            presenter.submit(imageFile, 3, binding.etIdea.getText().toString(), binding.etEmail.getText().toString());
        } else {
            ToastUtils2.show(R.string.Problem_Description_info);
        }
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        // Only error code 67 shows the message carried by the error itself; every other code falls
        // back to the generic network-error text.
        if (errorCode == 67) {
            ToastUtils2.show(errorMsg);
        } else {
            ToastUtils2.show(R.string.network_error_click_again);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.ivImage.setOnClickListener(v -> onPickImageClick(v));
        binding.etIdea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed from the whole field after each edit, so 12 characters shows
                // "12/500".
                binding.tvInputNumber
                        .setText(binding.etIdea.getText().toString().length() + "/500");
            }
        });
        binding.tvSubmit.setOnClickListener(v -> submitIdea(v));
    }

    private void onPickImageClick(View v) {
        openImagePicker();
    }

    private void openImagePicker() {
        PictureSelectorHelper.openImagePicker(this, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // Only the first selected item is used.
                imageFile = new File(result.get(0).getRealPath());
                // Padding is cleared so the picked image fills the view, which is then loaded with
                // a corner radius of 8.
                binding.ivImage.setPadding(0, 0, 0, 0);
                ImageLoader.INSTANCE.loadFileRounded(SendIdeaActivity.this, imageFile, binding.ivImage, 8);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public ActivitySendIdeaBinding inflateBinding() {
        return ActivitySendIdeaBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onSendSuccess() {
        finish();
    }
}
