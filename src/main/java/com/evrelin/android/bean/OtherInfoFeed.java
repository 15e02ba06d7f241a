/*
 * Feed media item filled by Gson and exposed as an OpenImageUrl entry. resourceType decides both the MediaType
 * kind and which field serves as the cover, while url is returned for both the image and video
 * URL.
 */
package com.evrelin.android.bean;

import com.flyjingfish.openimagelib.enums.MediaType;
import com.google.gson.annotations.SerializedName;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;

public class OtherInfoFeed implements OpenImageUrl {
    // 媒体类型 0图片，1视频
    @SerializedName("rjperospiojkupyrpccjvemhTagybqpcye")
    public int resourceType;

    @SerializedName("draufmrxnaxbtwaiewotmn")
    public int duration;
    @SerializedName("ceeojhvhmetwrfmUmgruhl")
    public String coverUrl;
    @SerializedName("uqwrvfl")
    public String url;
    @SerializedName("wseiqeddqtrvh")
    public int width;
    @SerializedName("fneeyxeftdaoIpxd")
    public long feedId;
    @SerializedName("iwxd")
    public long id;
    @SerializedName("cxoryoekhayetyaecqTrziaymwwe")
    public long createTime;

    /**
     * resourceType 0 returns url itself as the cover; 1, or any other value, returns coverUrl.
     */
    @Override
    public String getCoverImageUrl() {
        return resourceType == 0 ? url : coverUrl;
    }

    @Override
    public String getImageUrl() {
        return url;
    }

    @Override
    public MediaType getType() {
        // Any value other than 0 maps to VIDEO, not only 1.
        return resourceType == 0 ? MediaType.IMAGE : MediaType.VIDEO;
    }

    @Override
    public String getVideoUrl() {
        return url;
    }
}
