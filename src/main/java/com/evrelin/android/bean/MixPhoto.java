/*
 * Media item that Gson fills from JSON and that also serves as a b_2 entry, exposing URLs and a
 * d_2 kind. photoType chooses the kind: 0 maps to d_2.IMAGE and any other value to d_2.VIDEO. The
 * same photoUrl is returned as both the cover image URL and the video URL, while getImageUrl gives
 * nothing. The remaining getters and setters read and write the fields directly, so a setter
 * changes what later b_2 calls return; setPhotoType, for instance, flips getType.
 */
package com.evrelin.android.bean;

import com.flyjingfish.openimagelib.enums.d_2;
import com.google.gson.annotations.SerializedName;

import q0.b_2;

public class MixPhoto implements b_2 {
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
     * Returns photoUrl, not coverUrl, so the cover given to b_2 callers is the same string that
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
    public d_2 getType() {
        return photoType == 0 ? d_2.IMAGE : d_2.VIDEO;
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
