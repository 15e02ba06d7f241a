/*
 * Adapts a profile video record from JSON to the OpenImageUrl interface and always reports the video
 * media type.
 */
package com.evrelin.android.bean;

import com.flyjingfish.openimagelib.enums.MediaType;
import com.google.gson.annotations.SerializedName;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;

public class OtherInfoVideo implements OpenImageUrl {

    @SerializedName("ceeojhvhmetwrfmUmgruhl")
    public String cU;
    @SerializedName("mztihxdpwdcnlxueduCvaowqvqxeqorivUkprsvl")
    public String mCU;
    @SerializedName("vrlinadarentoipUoorjkl")
    public String vU;
    @SerializedName("sqtmelavmlyaljcCmxoewvnkeqgrceUilrdol")
    public String sCU;
    @SerializedName("vpqicmdsuekeowfIafd")
    public long vI;

    /**
     * The cover comes from mCU while getImageUrl returns cU, so the two can differ; sCU and vI are
     * not used by any of these accessors.
     */
    @Override
    public String getCoverImageUrl() {
        return mCU;
    }

    @Override
    public String getImageUrl() {
        return cU;
    }

    @Override
    public MediaType getType() {
        return MediaType.VIDEO;
    }

    @Override
    public String getVideoUrl() {
        return vU;
    }
}
