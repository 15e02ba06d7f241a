/*
 * Represents one plaza feed post as Gson maps it, and carries it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor walk the same eleven fields in the same
 * order. Adding or moving a field means changing both together, or later reads pick up the wrong
 * bytes. Nested resources travel through PlazeResourceEntity.CREATOR, and the author is read with
 * the UserBean class loader.
 */
package com.evrelin.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlazeEntity implements Parcelable {

    @SerializedName("fneeyxeftdaoIpxd")
    public long feedId;
    @SerializedName("tlueggxgltuhCfsoqknrstaeeqhnpxt")
    public String textContent;
    @SerializedName("rraeeisuhoqnusurrycocekhUcortolycLaqidvsubt")
    public List<String> resourceUrlList;
    @SerializedName("rrqeebszhommutbchtreceefLoiifpsrwt")
    public List<PlazeResourceEntity> resourceList;
    @SerializedName("fylemtehndpwTkiyntpjse")
    public int feedType;
    @SerializedName("fereaqemeduiCoyalxtacehvgpzoterwhy")
    public long feedCategory;
    @SerializedName("cxoryoekhayetyaecqTrziaymwwe")
    public long createTime;
    @SerializedName("lmcipnkwtelhd")
    public boolean liked;
    @SerializedName("lrgiumkpkeaaNqkukrmodbyaeher")
    public int likeNumber;
    @SerializedName("cfyoicmnmmgtebenrxtpkNgzuexmyjbbhensr")
    public int commentNumber;
    @SerializedName("uafsucegcr")
    public UserBean user;

    protected PlazeEntity(Parcel in) {
        feedId = in.readLong();
        textContent = in.readString();
        resourceUrlList = in.createStringArrayList();
        resourceList = in.createTypedArrayList(PlazeResourceEntity.CREATOR);
        feedType = in.readInt();
        feedCategory = in.readLong();
        createTime = in.readLong();
        // liked is written as a byte, 1 for true and 0 for false, and any non-zero byte reads back
        // as true.
        liked = in.readByte() != 0;
        likeNumber = in.readInt();
        commentNumber = in.readInt();
        // Reading the UserBean with its own class loader lets the framework find the nested type;
        // a null user written by writeParcelable reads back as null.
        user = in.readParcelable(UserBean.class.getClassLoader());
    }

    public static final Creator<PlazeEntity> CREATOR = new Creator<PlazeEntity>() {
        @Override
        public PlazeEntity createFromParcel(Parcel in) {
            return new PlazeEntity(in);
        }

        @Override
        public PlazeEntity[] newArray(int size) {
            return new PlazeEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(feedId);
        dest.writeString(textContent);
        dest.writeStringList(resourceUrlList);
        dest.writeTypedList(resourceList);
        dest.writeInt(feedType);
        dest.writeLong(feedCategory);
        dest.writeLong(createTime);
        dest.writeByte((byte) (liked ? 1 : 0));
        dest.writeInt(likeNumber);
        dest.writeInt(commentNumber);
        dest.writeParcelable(user, flags);
    }
}
