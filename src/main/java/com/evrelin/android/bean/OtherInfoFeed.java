/*
 * Feed media item filled by Gson and exposed as a b_2 entry. resourceType decides both the d_2
 * kind and which field serves as the cover, while url is returned for both the image and video
 * URL.
 */
package com.evrelin.android.bean;

import com.flyjingfish.openimagelib.enums.d_2;
import com.google.gson.annotations.SerializedName;

import q0.b_2;

public class OtherInfoFeed implements b_2 {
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
    public d_2 getType() {
        // Any value other than 0 maps to VIDEO, not only 1.
        return resourceType == 0 ? d_2.IMAGE : d_2.VIDEO;
    }

    @Override
    public String getVideoUrl() {
        return url;
    }
}
