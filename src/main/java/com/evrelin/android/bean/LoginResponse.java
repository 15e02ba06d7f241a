/*
 * Login reply that Gson fills from JSON and that can also travel in a Parcel. The Parcel
 * constructor and writeToParcel must handle fields in the same order: two strings, three booleans
 * as bytes, the int, then the UserBean. CREATOR rebuilds instances through the protected
 * constructor, so a Parcel always yields a new object rather than a shared one.
 */
package com.evrelin.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LoginResponse implements Parcelable {

    @SerializedName("axncdhcfnehssxdsjhTzuohbkwuejzn")
    public String accessToken;

    @SerializedName("iogmpcAdicvjcmhesnslysrfTlooklkifelun")
    public String imAccessToken;

    @SerializedName("dcqatytwaalhCjlotsmylpfpllleeuteqe")
    public boolean dataComplete;

    @SerializedName("hihahmseaPylw")
    public boolean hasPw;

    @SerializedName("pcpwkgMztodtduxizufliitferpd")
    public boolean pwModified;

    @SerializedName("uafsucegcr")
    public UserBean user;

    @SerializedName("bbyigjnahdhaDafedrvfqixzckoedrShbtgkapmtgauots")
    public int bindDeviceStatus;

    /**
     * Read order must match writeToParcel exactly. A field added at a different position in one of
     * the two would make every later value read from the wrong bytes.
     */
    protected LoginResponse(Parcel in) {
        accessToken = in.readString();
        imAccessToken = in.readString();
        // Each boolean travels as one byte. Any nonzero byte reads as true, and writeToParcel only
        // ever writes 0 or 1.
        dataComplete = in.readByte() != 0;
        hasPw = in.readByte() != 0;
        pwModified = in.readByte() != 0;
        bindDeviceStatus = in.readInt();
        // Uses UserBean's class loader so the nested Parcelable can be rebuilt; a null user
        // written by writeParcelable comes back as null.
        user = in.readParcelable(UserBean.class.getClassLoader());
    }

    public static final Creator<LoginResponse> CREATOR = new Creator<LoginResponse>() {
        @Override
        public LoginResponse createFromParcel(Parcel in) {
            return new LoginResponse(in);
        }

        @Override
        public LoginResponse[] newArray(int size) {
            return new LoginResponse[size];
        }
    };

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessToken);
        dest.writeString(imAccessToken);
        dest.writeByte((byte) (dataComplete ? 1 : 0));
        dest.writeByte((byte) (hasPw ? 1 : 0));
        dest.writeByte((byte) (pwModified ? 1 : 0));
        dest.writeInt(bindDeviceStatus);
        // Written last because the constructor reads it last.
        dest.writeParcelable(user, flags);
    }
}
