/*
 * Describes one short video from JSON: image URLs at three sizes, a video URL, audit state,
 * dimensions, a description and the posting user. It moves between components as a Parcelable.
 * Every instance carries a local id with no serialized name; the no-arg constructor draws it from
 * IdGenerator, and the parcel round trip keeps it. writeToParcel and the Parcel constructor must
 * keep the same order, because a Parcel has no field tags.
 */
package com.evrelin.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import util.IdGenerator;

public class ShortVideosBean implements Parcelable {

    /**
     * Local identity for the item; a parcelled copy keeps the original value instead of drawing a
     * new one.
     */
    public long id;
    @SerializedName("ceeojhvhmetwrfmUmgruhl")
    public String showImageUrlWY723h;
    @SerializedName("mztihxdpwdcnlxueduCvaowqvqxeqorivUkprsvl")
    public String showMiddleImageUrlWY83h2d;
    @SerializedName("sqtmelavmlyaljcCmxoewvnkeqgrceUilrdol")
    public String showSmallImageUrlWY82dh3;
    @SerializedName("vrlinadarentoipUoorjkl")
    public String showUrlWY723;// 视频URL
    @SerializedName("aziugkdkvinstnxSkjttzadjtbyuqhs")
    public int videoAuditWY82h3;// 视频审核状态
    @SerializedName("vpqicmdsuekeowfIafd")
    public int showIdWY82e;
    @SerializedName("wseiqeddqtrvh")
    public int showVideoWidthWYd32;// 视频宽
    @SerializedName("hnxesviefguzhtxt")
    public int showVideoHeightWY3h;// 视频高
    @SerializedName("depefkselc")
    public String videoDescWY823h;
    @SerializedName("lfseedvmxekcljyDzoayptqra")
    public UserLevelResponse userLevelResponseWY28;// 用戶等級
    @SerializedName("uafsucegcr")
    public UserBean userResponseWYdah;


    /**
     * Gson uses this constructor when it builds the object, so each parsed item gets a fresh id
     * before its fields are filled.
     */
    public ShortVideosBean() {
        this.id = IdGenerator.nextId();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.showIdWY82e);
        dest.writeString(this.showUrlWY723);
        dest.writeString(this.showImageUrlWY723h);
        dest.writeString(this.showMiddleImageUrlWY83h2d);
        dest.writeString(this.showSmallImageUrlWY82dh3);
        dest.writeString(this.videoDescWY823h);
        dest.writeInt(this.videoAuditWY82h3);
        // The user sits between the strings and the two dimensions. The reader below must use the
        // same slot and pass UserBean's class loader.
        dest.writeParcelable(this.userResponseWYdah, flags);
        dest.writeInt(this.showVideoWidthWYd32);
        dest.writeInt(this.showVideoHeightWY3h);
    }

    protected ShortVideosBean(Parcel in) {
        this.id = in.readLong();
        this.showIdWY82e = in.readInt();
        this.showUrlWY723 = in.readString();
        this.showImageUrlWY723h = in.readString();
        this.showMiddleImageUrlWY83h2d = in.readString();
        this.showSmallImageUrlWY82dh3 = in.readString();
        this.videoDescWY823h = in.readString();
        this.videoAuditWY82h3 = in.readInt();
        this.userResponseWYdah = in.readParcelable(UserBean.class.getClassLoader());
        this.showVideoWidthWYd32 = in.readInt();
        this.showVideoHeightWY3h = in.readInt();
    }

    public static final Creator<ShortVideosBean> CREATOR = new Creator<ShortVideosBean>() {
        @Override
        public ShortVideosBean createFromParcel(Parcel source) {
            return new ShortVideosBean(source);
        }

        @Override
        public ShortVideosBean[] newArray(int size) {
            return new ShortVideosBean[size];
        }
    };
}
