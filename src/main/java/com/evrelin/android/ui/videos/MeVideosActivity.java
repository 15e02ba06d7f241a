/*
 * Shows the user's uploaded videos in a three-column grid whose index 0 is an add-video cell, with
 * paging, upload, preview and deletion. User actions and refresh events call MeVideosPresenter,
 * and its results return through the MeVideosView callbacks, which update the adapter and the
 * status and refresh layouts. The page field is shared between requests and results:
 * onVideosLoaded advances it, while refresh and retry reset it to 1.
 */
package com.evrelin.android.ui.videos;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyjingfish.openimagelib.OpenImage;
import com.evrelin.android.R;
import com.evrelin.android.bean.NewsVipBannerRequest;
import com.evrelin.android.bean.UploadVideoResponse;
import com.evrelin.android.databinding.ActivityMePhotosBinding;
import com.evrelin.android.ui.images.DeleteDialog;
import com.evrelin.android.ui.openImpl.BaseVideoFragmentFactory;
import com.evrelin.android.util.PictureSelectorHelper;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.braletro.slide.baselib.mvpframe.BaseFrameActivity;
import com.braletro.slide.baselib.utils.ToastUtils2;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;

public class MeVideosActivity extends BaseFrameActivity<MeVideosPresenter, MeVideosRepository, ActivityMePhotosBinding> implements MeVideosContract.MeVideosView {

    /**
     * Serves both as the request size and as the threshold in onVideosLoaded's size check.
     */
    private static final int PAGE_SIZE = 10;
    private MeVideosAdapter adapter;
    /**
     * Next 1-based page to request. It moves only after a successful load, so after a failure the
     * same page is asked for again; for example, once page 1 arrives it becomes 2.
     */
    private int page = 1;

    /**
     * Index 0 is the add-video cell, so it never offers deletion. The press is reported as
     * consumed either way, and deletion starts only when the dialog's listener fires.
     */
    private boolean onVideoLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        UploadVideoResponse item = adapter.getItem(i);
        if (item != null && i != 0) {
            final DeleteDialog deleteDialog = new DeleteDialog();
            deleteDialog.setListener(() -> {
                deleteVideo(item);
            });
            deleteDialog.show(getSupportFragmentManager(), "deleteDialog");
        }

        return true;
    }

    /**
     * Index 0, or an index with no item, opens the picker. Any other cell opens the preview at
     * that index over the whole adapter list, with the add-video cell included.
     */
    private void onVideoClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        UploadVideoResponse item = adapter.getItem(i);
        if (item != null && i > 0) {
            showPreview(adapter.getData(), i);
        } else {
            pickVideo();
        }
    }

    /**
     * Restarts from the first page, asking for ten items, the same count as PAGE_SIZE.
     */
    private void onRetryClick(View v) {
        binding.statusLayout.showLoading();
        page = 1;
        presenter.loadVideos(new NewsVipBannerRequest(1, 10));
    }

    private void showPreview(List<UploadVideoResponse> list, int position) {
        OpenImage.with(this).setClickRecyclerView(binding.dataList, MeVideosActivity::getImageViewId)
                .setVideoFragmentCreate(new BaseVideoFragmentFactory())
                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                .setImageUrlList(list)
                .setClickPosition(position)
                .show();
    }

    /**
     * The observer fires only once: on the first ON_RESUME it uploads and removes itself, so later
     * resumes do not upload the file again.
     */
    private void uploadFile(File file) {
        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            presenter.uploadVideo(file);
        } else {
            // Defer the upload until the activity is resumed again
            getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {

                    if (event == Lifecycle.Event.ON_RESUME) {
                        presenter.uploadVideo(file);
                        lifecycleOwner.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    @Override
    public void onVideosLoaded(List<UploadVideoResponse> list) {
        // On the first page the list is changed in place, so it must be non-null and modifiable.
        if (page == 1) {
            // The first cell is the "add video" entry
            list.add(0, new UploadVideoResponse());
            adapter.setNewInstance(list);
        } else {
            adapter.addData(list);
        }
        binding.statusLayout.showContent();
        binding.refreshLayout.setEnableLoadMore(list.size() - (page == 1 ? 1 : 0) >= PAGE_SIZE);
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        // Advanced last and only here, so the next request without a reset asks for the following
        // page.
        page++;
    }

    @Override
    public void initListener() {
        super.initListener();

        // initData registers listeners on this adapter, so it relies on initListener having run
        // first.
        adapter = new MeVideosAdapter();
        // An empty entry holds index 0 for the add-video cell before the first page arrives.
        adapter.addData(new UploadVideoResponse());
        binding.dataList.setAdapter(adapter);
        binding.dataList.setLayoutManager(new GridLayoutManager(this, 3));
        presenter.loadVideos(new NewsVipBannerRequest(page, PAGE_SIZE));
    }

    @Override
    public void initData() {
        super.initData();

        // The first callback resets page to 1 before reloading. The second requests the page that
        // onVideosLoaded last advanced to.
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                presenter.loadVideos(new NewsVipBannerRequest(page, PAGE_SIZE));
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadVideos(new NewsVipBannerRequest(page, PAGE_SIZE));
            }
        });

        adapter.setOnItemLongClickListener(this::onVideoLongClick);
        adapter.setOnItemClickListener(this::onVideoClick);
        binding.statusLayout.setOnRetryClickListener(this::onRetryClick);
    }

    @Override
    public ActivityMePhotosBinding inflateBinding() {
        return ActivityMePhotosBinding.inflate(getLayoutInflater());
    }

    private void pickVideo() {
        PictureSelectorHelper.openVideoPicker(this, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> arrayList) {
                // Only the first selection is used, and its real path becomes the file to upload.
                LocalMedia media = arrayList.get(0);
                final File file = new File(media.getRealPath());
                uploadFile(file);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Ignores both arguments, so every item and position gives the iv_photo id.
     */
    private static int getImageViewId(OpenImageUrl item, int position) {
        return R.id.iv_photo;
    }

    @Override
    public void onUploadSuccess(UploadVideoResponse item) {
        // Index 1 is the first slot after the add-video cell.
        adapter.addData(1, item);
    }

    @Override
    public void onUploadFailed(int code) {
        ToastUtils2.show(R.string.register_step_2_photo_failure_tip);
    }

    @Override
    public void onLoadFailed(int code) {
        if (page == 1) {
            binding.statusLayout.showError();
        }
        binding.refreshLayout.finishRefresh(false);
        binding.refreshLayout.finishLoadMore(false);
    }

    @Override
    public void onDeleteFailed(int code) {
        ToastUtils2.show(R.string.network_error_click_again);
    }

    @Override
    public void onDeleteSuccess(UploadVideoResponse item) {
        // Receives the same instance that was passed to deleteVideo.
        adapter.remove(item);
    }

    private void deleteVideo(UploadVideoResponse item) {
        presenter.deleteVideo(item);
    }
}
