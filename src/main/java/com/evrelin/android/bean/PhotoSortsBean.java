/*
 * Mutable holder that pairs a photo ID with its type and a new-file flag, with plain getters and
 * setters and no validation.
 */
package com.evrelin.android.bean;

public class PhotoSortsBean {
    public long photoId;
    public int photoType;
    public boolean newFile;

    /**
     * All three values are stored as given; photoType is an int code, and this class never checks
     * its value.
     */
    public PhotoSortsBean(long photoId, int photoType, boolean newFile) {
        this.photoId = photoId;
        this.photoType = photoType;
        this.newFile = newFile;
    }

    public long getPhotoId() {
        return photoId;
    }

    public int getPhotoType() {
        return photoType;
    }

    public boolean isNewFile() {
        return newFile;
    }

    public void setNewFile(boolean newFile) {
        this.newFile = newFile;
    }

    public void setPhotoId(long photoId) {
        this.photoId = photoId;
    }

    public void setPhotoType(int photoType) {
        this.photoType = photoType;
    }
}
