/*
 * Full-screen report form for one user. It gathers a reason from a grid, a required certificate
 * image picked through PictureSelectorHelper and a required text explanation, then sends them
 * through the presenter. The target uid and pos arrive as intent extras from start. On success,
 * the form is replaced by a success layout whose close button finishes the activity, and a
 * LabelHolder for the uid is passed to EventBus.
 */
package com.evrelin.android.ui.tipoff;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.evrelin.android.R;
import com.evrelin.android.databinding.ActivityTipOffBinding;
import com.evrelin.android.util.PictureSelectorHelper;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.braletro.slide.baselib.mvpframe.BaseFrameActivity;
import com.braletro.slide.baselib.utils.ImageLoader;
import com.braletro.slide.baselib.utils.ScreenUtils2;
import com.braletro.slide.baselib.utils.ToastUtils2;
import com.braletro.slide.baselib.weight.SuperItemDecoration;

import app.model.LabelHolder;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

public class TipOffActivity extends BaseFrameActivity<TipOffPresenterImpl, TipOffRepository, ActivityTipOffBinding> implements TipOffContract.TipOffView {

    private TipOffAdapter adapter;

    /**
     * Extras "uid" and "pos" are read back in initData. A launch that omits them leaves userId
     * null and position 0.
     */
    public static void start(Context context, String uid, int position) {
        Intent intent = new Intent(context, TipOffActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("pos", position);
        context.startActivity(intent);
    }

    private String userId;
    private int position;
    /**
     * Set only by the picker callback; submit is refused while it is null.
     */
    private File certificateFile;

    @Override
    public void initView() {

        binding.toolbarBinding.tvTitle.setText(R.string.report);
        // Shifts the toolbar content down by the status bar height.
        binding.toolbarBinding.getRoot().setPadding(0, ScreenUtils2.getStatusBarHeight(this), 0, 0);

    }

    @Override
    public void initListener() {
        adapter = new TipOffAdapter(
                getResources().getStringArray(R.array.report_reasons)
        );
        binding.rvData.setAdapter(
                adapter
        );
        // A tapped reason becomes the selected one that submit sends.
        adapter.setOnItemClickListener((a, v, position) -> adapter.setSelectedPosition(position));
        // Two-column grid of reasons from R.array.report_reasons, with 10 and 15 passed to
        // SuperItemDecoration.
        binding.rvData.setLayoutManager(
                new GridLayoutManager(this, 2)
        );

        binding.rvData.addItemDecoration(
                new SuperItemDecoration(
                        10,
                        15
                )
        );


    }

    @Override
    public void afterInit() {

        binding.ivImage.setOnClickListener(this::onPickClick);
        binding.tvSubmit.setOnClickListener(this::onSubmitClick);
    }


    @Override
    public void onReportSuccess() {
        // The LabelHolder carrying userId goes to EventBus.getDefault().post before the layout
        // switches.
        EventBus.getDefault().post(new LabelHolder(userId));
        binding.toolbarBinding.tvTitle.setText("");
        binding.layoutTipOffSuc.getRoot().setVisibility(View.VISIBLE);
        binding.nsvContent.setVisibility(View.GONE);
        binding.layoutTipOffSuc.btnClose.setOnClickListener(this::onCloseClick);
    }

    @Override
    public void onReportFailed(int type) {
        ToastUtils2.show(R.string.Report_failed);
    }

    /**
     * Empty, so the presenter's showLoading and hideLoading calls have no visible effect here.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void initData() {
        userId = getIntent().getStringExtra("uid");
        position = getIntent().getIntExtra("pos", 0);
    }

    private void pickImage() {
        PictureSelectorHelper.openImagePicker(this, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // Only the first picked item is used, by its real path. The padding is cleared so
                // the preview, loaded with 15 passed to loadRounded, fills the view.
                certificateFile = new File(result.get(0).getRealPath());
                binding.ivImage.setPadding(0, 0, 0, 0);
                ImageLoader.INSTANCE.loadRounded(TipOffActivity.this,
                        certificateFile.getPath(),
                binding.ivImage, 15
                );
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void onPickClick(View view) {
        pickImage();
    }

    private void onSubmitClick(View view) {
        // The checks run image first, then text, so each tap shows at most one hint toast.
        if (certificateFile == null) {
            ToastUtils2.show(R.string.tip_off_image_hint);
            return;
        }
        if (TextUtils.isEmpty(binding.etContent.getText().toString())) {
            ToastUtils2.show(R.string.tip_off_content_hint);
            return;
        }
        // The adapter's 0-based selectedPosition becomes a 1-based type: position 0 is sent as
        // type 1, and position 3 as type 4.
        int type = adapter.getSelectedPosition() + 1;
        presenter.submitReport(userId, position, type, binding.etContent.getText().toString(), certificateFile);
    }

    private void onCloseClick(View view) {
        finish();
    }

    @Override
    public ActivityTipOffBinding inflateBinding() {
        return ActivityTipOffBinding.inflate(getLayoutInflater());
    }

    /**
     * Left empty; the presenter reports failures only through onReportFailed, which toasts.
     */
    @Override
    public void onError(String t) {

    }
}
