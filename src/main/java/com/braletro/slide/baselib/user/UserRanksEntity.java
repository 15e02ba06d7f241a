/*
 * Parcelable and Serializable value holding a level and two icon strings, which Gson fills using
 * the serialized names on its fields.
 */
package com.braletro.slide.baselib.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户等级
 */

public class UserRanksEntity implements Parcelable, Serializable {
    /**
     * Reads must follow writeToParcel's order exactly, level then bigIcon then smallIcon.
     * Reordering either side would shift values into the wrong fields.
     */
    protected UserRanksEntity(Parcel in) {
        level = in.readInt();
        bigIcon = in.readString();
        smallIcon = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(level);
        dest.writeString(bigIcon);
        dest.writeString(smallIcon);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    public static final Creator<UserRanksEntity> CREATOR = new Creator<UserRanksEntity>() {
        @Override
        public UserRanksEntity createFromParcel(Parcel in) {
            return new UserRanksEntity(in);
        }

        @Override
        public UserRanksEntity[] newArray(int size) {
            return new UserRanksEntity[size];
        }
    };

    /**
     * 大图标
     */
    @SerializedName("bniislgosIkccfhohyn")
    public String bigIcon;
    /**
     * 小图标
     */
    @SerializedName("sgdmhvarqlbzlppIhrcwlouxn")
    public String smallIcon;
    /**
     * 用户等级
     */
    @SerializedName("ljxewxvgnerkl")
    public int level;
}
