/*
 * Media item that Gson fills from JSON and that also serves as an OpenImageUrl entry, exposing URLs and a
 * MediaType kind. photoType chooses the kind: 0 maps to MediaType.IMAGE and any other value to MediaType.VIDEO. The
 * same photoUrl is returned as both the cover image URL and the video URL, while getImageUrl gives
 * nothing. The remaining getters and setters read and write the fields directly, so a setter
 * changes what later OpenImageUrl calls return; setPhotoType, for instance, flips getType.
 */
package com.evrelin.android.bean;

import com.flyjingfish.openimagelib.enums.MediaType;
import com.google.gson.annotations.SerializedName;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;

public class MixPhoto implements OpenImageUrl {
    @SerializedName("prihhwoaotfkourUdwrzjl")
    public String photoUrl;
    @SerializedName("thkhrfuoumosbppUkmrpfl")
    public String thumbUrl;
    @SerializedName("sqtmelavmlyaljcCmxoewvnkeqgrceUilrdol")
    public String smallCoverUrl;
    @SerializedName("mztihxdpwdcnlxueduCvaowqvqxeqorivUkprsvl")
    public String middleCoverUrl;
    @SerializedName("hnxesviefguzhtxt")
    public int height;
    @SerializedName("aziugkdkvinstnxSkjttzadjtbyuqhs")
    public int auditStatus;
    @SerializedName("ceeojhvhmetwrfmUmgruhl")
    public String coverUrl;
    @SerializedName("wseiqeddqtrvh")
    public int width;
    @SerializedName("pdchpsoyotaboteThzybtpmle")
    public int photoType;
    @SerializedName("peuhlnohotnoowiIznd")
    public long photoId;

    public int getAuditStatus() {
        return auditStatus;
    }

    /**
     * Returns photoUrl, not coverUrl, so the cover given to OpenImageUrl callers is the same string that
     * getVideoUrl returns.
     */
    @Override
    public String getCoverImageUrl() {
        return photoUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Always null whatever the fields hold, even when getType reports IMAGE.
     */
    @Override
    public String getImageUrl() {
        return null;
    }

    public String getMiddleCoverUrl() {
        return middleCoverUrl;
    }

    public long getPhotoId() {
        return photoId;
    }

    public int getPhotoType() {
        return photoType;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getSmallCoverUrl() {
        return smallCoverUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    /**
     * Only 0 is tested: photoType 0 gives IMAGE, while 1, 2 or -1 all give VIDEO.
     */
    @Override
    public MediaType getType() {
        return photoType == 0 ? MediaType.IMAGE : MediaType.VIDEO;
    }

    @Override
    public String getVideoUrl() {
        return photoUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMiddleCoverUrl(String middleCoverUrl) {
        this.middleCoverUrl = middleCoverUrl;
    }

    public void setPhotoId(long photoId) {
        this.photoId = photoId;
    }

    public void setPhotoType(int photoType) {
        this.photoType = photoType;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setSmallCoverUrl(String smallCoverUrl) {
        this.smallCoverUrl = smallCoverUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }

}
