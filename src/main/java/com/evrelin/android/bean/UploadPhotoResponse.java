/*
 * Gson response for an uploaded photo, shown to the media viewer through OpenImageUrl. The getters
 * map the fields to the interface: tul is the cover URL, iul is the image URL, and id decides the
 * media type.
 */
package com.evrelin.android.bean;

import com.flyjingfish.openimagelib.enums.MediaType;
import com.google.gson.annotations.SerializedName;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;

/**
 * The key bound to ass is the same one UploadVideoResponse uses.
 */
public class UploadPhotoResponse implements OpenImageUrl {
    @SerializedName("aziugkdkvinstnxSkjttzadjtbyuqhs")
    public int ass;

    @SerializedName("ijimisawhgyyeetUcsrvtl")
    public String iul;

    @SerializedName("iivmfcadngwxepkIgsd")
    public long id;

    @SerializedName("thkhrfuoumosbppUkmrpfl")
    public String tul;

    @Override
    public String getVideoUrl() {
        // Always null, because this type only describes images.
        return null;
    }

    @Override
    public String getCoverImageUrl() {
        return tul;
    }

    @Override
    public String getImageUrl() {
        return iul;
    }

    @Override
    public MediaType getType() {
        // A zero id, for example when the key is missing, gives NONE; any other value, such as 42,
        // gives IMAGE.
        return id == 0 ? MediaType.NONE : MediaType.IMAGE;
    }

}
