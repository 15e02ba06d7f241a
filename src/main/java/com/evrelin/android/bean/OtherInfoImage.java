/*
 * Image-only b_2 entry: tU is returned as the cover URL and iU as the image URL, and the kind is
 * always d_2.IMAGE. tU shares its key with MixPhoto.thumbUrl.
 */
package com.evrelin.android.bean;

import com.flyjingfish.openimagelib.enums.d_2;
import com.google.gson.annotations.SerializedName;

import q0.b_2;

public class OtherInfoImage implements b_2 {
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
    public d_2 getType() {
        return d_2.IMAGE;
    }

    /**
     * Always null, in line with getType's fixed IMAGE kind.
     */
    @Override
    public String getVideoUrl() {
        return null;
    }
}
