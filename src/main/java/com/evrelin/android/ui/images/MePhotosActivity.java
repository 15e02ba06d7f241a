/*
 * Lists the user's uploaded photos in a three-column paged grid and acts as the View2 side of
 * MePhotosContract. Every load sends pageNum and PAGE_SIZE to the presenter. onListLoaded fills
 * the adapter and advances pageNum, while refresh and retry reset it to 1. Index 0 holds an empty
 * UploadPhotoResponse that the adapter draws as a camera tile: tapping it picks and uploads a
 * photo, and long presses on it are ignored. Other tiles open a preview on tap and a DeleteDialog
 * on long press.
 */
package com.evrelin.android.ui.images;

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
import com.evrelin.android.bean.UploadPhotoResponse;
import com.evrelin.android.databinding.ActivityMePhotosBinding;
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

public class MePhotosActivity extends BaseFrameActivity<MePhotosPresenterImpl, MePhotosRemoteModel, ActivityMePhotosBinding> implements MePhotosContract.View2 {

    private static final int PAGE_SIZE = 10;
    private MePhotosAdapter adapter;
    /**
     * The next page to request, starting at 1. Each successful load increments it, so after page 1
     * arrives it is 2 and the next load-more asks for page 2.
     */
    private int pageNum = 1;

    @Override
    public void initListener() {
        super.initListener();
        adapter = new MePhotosAdapter();
        adapter.addData(new UploadPhotoResponse());
        binding.dataList.setAdapter(adapter);
        binding.dataList.setLayoutManager(new GridLayoutManager(this, 3));
        presenter.loadPhotos(new NewsVipBannerRequest(pageNum, PAGE_SIZE));
    }

    @Override
    public void initData() {
        super.initData();
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadPhotos(new NewsVipBannerRequest(pageNum, PAGE_SIZE));
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarts from page 1, so onListLoaded takes its first-page branch.
                pageNum = 1;
                presenter.loadPhotos(new NewsVipBannerRequest(pageNum, PAGE_SIZE));
            }
        });
        adapter.setOnItemLongClickListener(this::onItemLongClick);
        adapter.setOnItemClickListener(this::onItemClick);
        binding.statusLayout.setOnRetryClickListener(this::onRetryClick);
    }

    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        UploadPhotoResponse photo = this.adapter.getItem(position);
        // Position 0 is the camera tile and cannot be deleted.
        if (photo != null && position != 0) {
            // show delete menu
            DeleteDialog dialog = new DeleteDialog();
            dialog.setListener(() -> deletePhoto(photo));
            dialog.show(getSupportFragmentManager(), "deleteDialog");
        }
        return true;
    }

    private void onRetryClick(View v) {
        binding.statusLayout.showLoading();
        pageNum = 1;
        presenter.loadPhotos(new NewsVipBannerRequest(pageNum, PAGE_SIZE));
    }

    private void deletePhoto(UploadPhotoResponse photo) {
        presenter.deletePhoto(photo);
    }

    @Override
    public void onDeleteSuccess(UploadPhotoResponse data) {
        // data is the same instance that was long-pressed, because the presenter hands back its
        // own argument rather than a server object.
        adapter.remove(data);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        UploadPhotoResponse photo = this.adapter.getItem(position);
        // Null items and position 0 both fall through to picking a photo.
        if (photo != null && position > 0) {
            // The full list, including the camera entry, goes to the preview with the adapter
            // position unchanged, so index p names the tapped photo.
            showPreview(this.adapter.getData(), position);
        } else {
            // 选择照片并上传
            pickPhoto();
        }
    }

    private void showPreview(List<UploadPhotoResponse> photos, int p) {
        OpenImage.with(this)
                .setClickRecyclerView(binding.dataList, (imageItem, i) -> getImageViewId(imageItem, i))
                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                .setImageUrlList(photos)
                .setClickPosition(p)
                .show();
    }

    private static int getImageViewId(OpenImageUrl imageItem, int i){
        return R.id.iv_photo;
    }

    private void pickPhoto() {
        PictureSelectorHelper.openImagePicker(this, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // Only the first selected item is uploaded, read from its real file path.
                File selectPhoto = new File(result.get(0).getRealPath());
                uploadWhenResumed(selectPhoto);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void uploadWhenResumed(File file) {
        // The picker result can arrive before this activity is resumed. In that case the upload
        // waits for the next ON_RESUME, runs once, and the observer then removes itself.
        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            presenter.uploadPhoto(file);
        } else {
            getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        presenter.uploadPhoto(file);
                        source.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    @Override
    public void onUploadSuccess(UploadPhotoResponse data) {
        // Position 1 is the first index after the camera entry at 0.
        adapter.addData(1, data);
    }

    @Override
    public void onListLoaded(List<UploadPhotoResponse> data) {
        int received = data.size();
        if (pageNum == 1) {
            // Only the first page gets the empty camera entry, so a page-1 reply of 10 photos
            // becomes 11 entries.
            data.add(0, new UploadPhotoResponse());
            adapter.setNewInstance(data);
        } else {
            adapter.addData(data);
        }
        binding.statusLayout.showContent();
        // True when this reply holds at least PAGE_SIZE photos: 10 gives true and 6 gives false.
        binding.refreshLayout.setEnableLoadMore(received >= PAGE_SIZE);
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        pageNum ++;
    }

    @Override
    public void showNetworkError(int errCode) {
        ToastUtils2.show(R.string.network_error_click_again);
    }

    @Override
    public void showListError(int errCode) {
        if (adapter.getData().isEmpty()) {
            binding.statusLayout.showError();
        }
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void showUploadError(int errCode) {
        ToastUtils2.show(R.string.register_step_2_photo_failure_tip);
    }

    @Override
    public ActivityMePhotosBinding inflateBinding() {
        return ActivityMePhotosBinding.inflate(getLayoutInflater());
    }
}
