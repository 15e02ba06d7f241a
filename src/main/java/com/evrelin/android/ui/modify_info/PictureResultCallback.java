/*
 * Receives the media chosen in the album picker and re-sends the whole album with the picks
 * appended after the existing items. Existing items are fetched through Glide and new ones are
 * read from their real paths. All of this runs on a new thread because the Glide fetches block.
 */
package com.evrelin.android.ui.modify_info;

import com.bumptech.glide.Glide;
import com.google.gson.GsonBuilder;
import com.evrelin.android.bean.MixPhoto;
import com.evrelin.android.bean.PhotoSortsBean;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

class PictureResultCallback implements OnResultCallbackListener<LocalMedia> {
    final ModifyInfoActivity activity;

    PictureResultCallback(ModifyInfoActivity modifyInfoActivity) {
        this.activity = modifyInfoActivity;
    }

    /**
     * Existing items are flagged true here, unlike the false used for reorder and delete. Each new
     * pick adds id 0 and type 1 for video or 0 otherwise. For example, two stored photos plus one
     * picked video give three sorts entries ending in (0, 1, true), and three parts if every file
     * is found.
     */
    private void uploadSelectedMedia(List items, ArrayList<LocalMedia> arrayList) {
        List<PhotoSortsBean> sorts = new ArrayList<>();
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            sorts.add(new PhotoSortsBean(((MixPhoto) items.get(i)).photoId,
                    ((MixPhoto) items.get(i)).photoType,
                    true));
            try {
                File file = Glide.with(activity)
                        .asFile()
                        .load(((MixPhoto) items.get(i)).photoUrl)
                        .submit()
                        .get();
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
        for (int i = 0; i < arrayList.size(); i++) {
            // The sorts entry is added even when the picked file is missing, so sorts can be
            // longer than parts.
            sorts.add(new PhotoSortsBean(0L, PictureMimeType.isHasVideo(((LocalMedia) arrayList.get(i)).getMimeType()) ? 1 : 0, true));
            File file = new File(((LocalMedia) arrayList.get(i)).getRealPath());
            if (file.exists()) {
                String name = file.getName();
                String extension = name.substring(name.lastIndexOf(".") + 1);
                // The MIME type comes from the picker's mime type and the file extension: a video
                // named "clip.mp4" gives "video/mp4", and an image named "a.png" gives
                // "image/png".
                RequestBody photoBody = RequestBody.create(MediaType.parse((PictureMimeType.isHasVideo(((LocalMedia) arrayList.get(i)).getMimeType()) ? "video/" : "image/") + extension), file);
                MultipartBody.Part multipart = MultipartBody.Part.createFormData("photos", name, photoBody);
                parts.add(multipart);
            }
        }
        // Sent in the same photoSorts and photos format as the other album uploads, so
        // onImagesUploaded reloads the album afterwards.
        String sort = new GsonBuilder().create().toJson(sorts);
        Map<String, RequestBody> hashMap = new HashMap<>();
        RequestBody sortBody = RequestBody.create(MediaType.parse("text/plain"), sort);
        hashMap.put("photoSorts", sortBody);
        activity.runOnUiThread(() -> ((ModifyInfoPresenter) activity.presenter).uploadImages(hashMap, parts));
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onResult(ArrayList<LocalMedia> arrayList) {
        // The list is used as delivered, on a new thread, with a copy of the album taken first;
        // cancelling the picker uploads nothing.
        List items = new ArrayList<>(ModifyInfoActivity.getAlbumAdapter(activity).getData());
        new Thread(() -> {
            uploadSelectedMedia(items, arrayList);
        }).start();
    }
}
