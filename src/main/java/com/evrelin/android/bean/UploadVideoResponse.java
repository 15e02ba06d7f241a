/*
 * Gson response for an uploaded video, shown to the media viewer through OpenImageUrl. vul is the
 * playable URL, mcul is the cover, cul is the still image, and id decides the media type. scul and
 * dc are read from the JSON but no getter here returns them.
 */
package com.evrelin.android.bean;

import com.flyjingfish.openimagelib.enums.MediaType;
import com.google.gson.annotations.SerializedName;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;

/**
 * The key bound to ass is the same one UploadPhotoResponse uses.
 */
public class UploadVideoResponse implements OpenImageUrl {
    @SerializedName("vpqicmdsuekeowfIafd")
    public long id;

    @SerializedName("aziugkdkvinstnxSkjttzadjtbyuqhs")
    public int ass;

    @SerializedName("ceeojhvhmetwrfmUmgruhl")
    public String cul;

    @SerializedName("vrlinadarentoipUoorjkl")
    public String vul;

    @SerializedName("depefkselc")
    public String dc;

    @SerializedName("mztihxdpwdcnlxueduCvaowqvqxeqorivUkprsvl")
    public String mcul;

    @SerializedName("sqtmelavmlyaljcCmxoewvnkeqgrceUilrdol")
    public String scul;

    @Override
    public String getVideoUrl() {
        return vul;
    }

    @Override
    public String getCoverImageUrl() {
        // The cover comes from mcul, not from cul or scul, so a null mcul gives a null cover even
        // when the other two are set.
        return mcul;
    }

    @Override
    public String getImageUrl() {
        return cul;
    }

    @Override
    public MediaType getType() {
        // A zero id gives NONE, so a response without the id key never reports VIDEO; any nonzero
        // id gives VIDEO.
        return id == 0 ? MediaType.NONE : MediaType.VIDEO;
    }

}
