/*
 * Image-only OpenImageUrl entry: tU is returned as the cover URL and iU as the image URL, and the kind is
 * always MediaType.IMAGE. tU shares its key with MixPhoto.thumbUrl.
 */
package com.evrelin.android.bean;

import com.flyjingfish.openimagelib.enums.MediaType;
import com.google.gson.annotations.SerializedName;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;

public class OtherInfoImage implements OpenImageUrl {
    @SerializedName("iivmfcadngwxepkIgsd")
    public long iI;
    @SerializedName("thkhrfuoumosbppUkmrpfl")
    public String tU;
    @SerializedName("ijimisawhgyyeetUcsrvtl")
    public String iU;

    @Override
    public String getCoverImageUrl() {
        return tU;
    }

    @Override
    public String getImageUrl() {
        return iU;
    }

    @Override
    public MediaType getType() {
        return MediaType.IMAGE;
    }

    /**
     * Always null, in line with getType's fixed IMAGE kind.
     */
    @Override
    public String getVideoUrl() {
        return null;
    }
}
