/*
 * One media item of a plaza post, usable as a Parcelable and as an OpenImageUrl. resourceType decides
 * how the accessors answer: 0 means image, and any other value is treated as video.
 */
package com.evrelin.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.flyjingfish.openimagelib.enums.MediaType;
import com.google.gson.annotations.SerializedName;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;

public class PlazeResourceEntity implements Parcelable, OpenImageUrl {

    @SerializedName("rjperospiojkupyrpccjvemhTagybqpcye")
    public int resourceType;// 0=图片，1=视频
    @SerializedName("uqwrvfl")
    public String url;
    @SerializedName("ceeojhvhmetwrfmUmgruhl")
    public String coverUrl;
    @SerializedName("wseiqeddqtrvh")
    public int width;
    @SerializedName("hnxesviefguzhtxt")
    public int height;

    /**
     * The read order here must match writeToParcel exactly: int, string, string, int, int.
     */
    protected PlazeResourceEntity(Parcel in) {
        resourceType = in.readInt();
        url = in.readString();
        coverUrl = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    public static final Creator<PlazeResourceEntity> CREATOR = new Creator<PlazeResourceEntity>() {
        @Override
        public PlazeResourceEntity createFromParcel(Parcel in) {
            return new PlazeResourceEntity(in);
        }

        @Override
        public PlazeResourceEntity[] newArray(int size) {
            return new PlazeResourceEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resourceType);
        dest.writeString(url);
        dest.writeString(coverUrl);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    /**
     * For an image, url is the picture itself; for a video, url holds the video, so the still
     * image to show is coverUrl.
     */
    @Override
    public String getImageUrl() {
        return resourceType == 0 ? url : coverUrl;
    }

    @Override
    public MediaType getType() {
        // Example: resourceType 1 gives VIDEO, getImageUrl and getCoverImageUrl return coverUrl,
        // and getVideoUrl returns url; resourceType 0 gives IMAGE and url from all three.
        return resourceType == 0 ? MediaType.IMAGE : MediaType.VIDEO;
    }

    @Override
    public String getVideoUrl() {
        return url;
    }

    @Override
    public String getCoverImageUrl() {
        return resourceType == 0 ? url : coverUrl;
    }
}
