/*
 * Opens the picture selector the way the single-photo and single-video screens need it: one item,
 * returned as soon as it is tapped, with the camera tile shown and no preview page, images loaded
 * through GlideImageEngine. Videos are limited to 3 to 20 seconds, as on the publish screen. The
 * result reaches the listener as a list holding the chosen LocalMedia; cancelling calls onCancel.
 */
package com.evrelin.android.util;

import android.app.Activity;

import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import app.imageload.GlideImageEngine;

public final class PictureSelectorHelper {

    private PictureSelectorHelper() {
    }

    public static void openImagePicker(Activity activity, OnResultCallbackListener<LocalMedia> listener) {
        single(activity, SelectMimeType.ofImage())
                .isPreviewImage(false)
                .forResult(listener);
    }

    public static void openVideoPicker(Activity activity, OnResultCallbackListener<LocalMedia> listener) {
        single(activity, SelectMimeType.ofVideo())
                .isPreviewVideo(false)
                .setFilterVideoMaxSecond(20)
                .setFilterVideoMinSecond(3)
                .forResult(listener);
    }

    private static PictureSelectionModel single(Activity activity, int mimeType) {
        return PictureSelector.create(activity)
                .openGallery(mimeType)
                .setImageEngine(GlideImageEngine.INSTANCE)
                .isDisplayCamera(true)
                .isDirectReturnSingle(true)
                .setSelectionMode(SelectModeConfig.SINGLE);
    }
}
