/*
 * Carries out the two options of the photo dialog for one album position: option one deletes that
 * item and re-sends the remaining album, and option two opens a full-screen viewer at that item.
 * The activity, position and adapter are captured when the dialog opens, so the position refers to
 * the list as it was at that moment.
 */
package com.evrelin.android.ui.modify_info;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyjingfish.openimagelib.OpenImage;
import com.google.gson.GsonBuilder;
import com.evrelin.android.R;
import com.evrelin.android.bean.MixPhoto;
import com.evrelin.android.bean.PhotoSortsBean;
import com.evrelin.android.dialog.PhotoEditDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;

class PhotoEditCallback implements PhotoEditDialog.PhotoEditListener {
    final ModifyInfoActivity activity;
    final int position;
    final BaseQuickAdapter adapter;

    /**
     * Repeats the activity's album upload: every remaining item adds a PhotoSortsBean with false
     * and a file part named photos. A failed Glide fetch leaves the item in sorts without a part.
     * This must run off the main thread because get() blocks.
     */
    private void uploadReorderedPhotos(List data, List<PhotoSortsBean> sorts, List<MultipartBody.Part> parts) {
        for (int i = 0; i < data.size(); i++) {
            sorts.add(new PhotoSortsBean(((MixPhoto) data.get(i)).photoId, ((MixPhoto) data.get(i)).photoType, false));
            try {
                File file = Glide.with(activity).asFile().load(((MixPhoto) data.get(i)).photoUrl).submit().get();
                String name = file.getName();
                RequestBody photoBody = RequestBody.create(MediaType.parse("image/" + name.substring(name.lastIndexOf(".") + 1)), file);
                MultipartBody.Part multipart = MultipartBody.Part.createFormData("photos", name, photoBody);
                parts.add(multipart);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        }
        String sort = new GsonBuilder().create().toJson(sorts);
        Map<String, RequestBody> hashMap = new HashMap<>();
        RequestBody sortBody = RequestBody.create(MediaType.parse("text/plain"), sort);
        hashMap.put("photoSorts", sortBody);
        activity.runOnUiThread(() -> ((ModifyInfoPresenter) activity.presenter).uploadImages(hashMap, parts));
    }

    PhotoEditCallback(ModifyInfoActivity modifyInfoActivity, int i, BaseQuickAdapter baseQuickAdapter) {
        this.activity = modifyInfoActivity;
        this.position = i;
        this.adapter = baseQuickAdapter;
    }

    @Override
    public void onOptionOne() {
        // The item is removed from both albumPhotos and the adapter data before uploading, so the
        // deleted item is left out of the order sent.
        ModifyInfoActivity.getAlbumPhotos(activity).remove(position);
        adapter.getData().remove(position);
        adapter.notifyDataSetChanged();
        List<PhotoSortsBean> sorts = new ArrayList<>();
        List<MultipartBody.Part> parts = new ArrayList<>();
        List data = new ArrayList<>(adapter.getData());
        new Thread(() -> {
            uploadReorderedPhotos(data, sorts, parts);
        }).start();
    }

    /**
     * Ignores both arguments and always returns R.id.iv_iamge.
     */
    private static int resolveImageId(OpenImageUrl imageItem, int i) {
        return R.id.iv_iamge;
    }

    @Override
    public void onOptionTwo() {
        // Passes the album list view, the id from resolveImageId, a center-crop scale, albumPhotos
        // and the tapped position through OpenImage's chained calls.
        OpenImage.with(activity).setClickRecyclerView(activity.binding.albumList, (imageItem, i) -> resolveImageId(imageItem, i))
                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true).setImageUrlList(ModifyInfoActivity.getAlbumPhotos(activity)).setClickPosition(position).show();
    }
}
