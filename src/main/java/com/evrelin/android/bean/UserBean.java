/*
 * One user as the backend sends it: profile, avatar URLs, presence and the flags that depend on
 * who is looking (followed, greeted, likes you). Gson fills it by field name, and it travels
 * between screens both as a Parcelable and as a Serializable. writeToParcel and the Parcel
 * constructor walk the fields in the same order, so a field added to one must be added to the
 * other at the same place.
 */
package com.evrelin.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class UserBean implements Parcelable, Serializable {

    /** Numeric id, shown as "ID n". */
    public long d;
    /** String id used by most requests. */
    public String sD;
    /** IM account id. */
    public String mD;
    /** Nickname. */
    public String ne;
    /** Avatar URLs: large, middle, small. */
    public String in;
    public String mn;
    public String sn;
    /** National flag URL. */
    public String nl;
    /** Age. */
    public int e;
    /** Gender, "1" male or "2" female. */
    public String r;
    /** Sign (bio). */
    public String gn;
    /** Height in cm and weight in kg; 0 means not set. */
    public int ht;
    public int wt;
    /** Job. */
    public String b;
    /** Country code. */
    public String cy;
    /** Tag text shown in place of the country. */
    public String ty;
    /** Concept and motive lines of the swipe card. */
    public String ct;
    public String pe;
    /** Distance in km, empty when unknown. */
    public String de;
    /** Text for the face-upload screen. */
    public String t;
    /** Online; busy in a call. */
    public boolean oe;
    public boolean by;
    /** Last-online time and active time, in milliseconds. */
    public long ot;
    public long aT;
    /** Member. */
    public boolean vp;
    /** Human-verified badge. */
    public boolean hVy;
    /** The viewer follows this user. */
    public boolean fd;
    /** The viewer has said hello to this user. */
    public boolean ho;
    /** This user likes the viewer. */
    public boolean fp;
    /** Own profile only: new likes, new visitors and the recent visitors. */
    public int recentLikeMeSize;
    public int rvw;
    public List<UserBean> rvs;
    /** Last update, in milliseconds. */
    public long updateTime;

    public UserBean() {
    }

    protected UserBean(Parcel in) {
        d = in.readLong();
        sD = in.readString();
        mD = in.readString();
        ne = in.readString();
        this.in = in.readString();
        mn = in.readString();
        sn = in.readString();
        nl = in.readString();
        e = in.readInt();
        r = in.readString();
        gn = in.readString();
        ht = in.readInt();
        wt = in.readInt();
        b = in.readString();
        cy = in.readString();
        ty = in.readString();
        ct = in.readString();
        pe = in.readString();
        de = in.readString();
        t = in.readString();
        oe = in.readByte() != 0;
        by = in.readByte() != 0;
        ot = in.readLong();
        aT = in.readLong();
        vp = in.readByte() != 0;
        hVy = in.readByte() != 0;
        fd = in.readByte() != 0;
        ho = in.readByte() != 0;
        fp = in.readByte() != 0;
        recentLikeMeSize = in.readInt();
        rvw = in.readInt();
        rvs = in.createTypedArrayList(CREATOR);
        updateTime = in.readLong();
    }

    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) {
            return new UserBean(in);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };

    public String getSn() {
        return sn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(d);
        dest.writeString(sD);
        dest.writeString(mD);
        dest.writeString(ne);
        dest.writeString(in);
        dest.writeString(mn);
        dest.writeString(sn);
        dest.writeString(nl);
        dest.writeInt(e);
        dest.writeString(r);
        dest.writeString(gn);
        dest.writeInt(ht);
        dest.writeInt(wt);
        dest.writeString(b);
        dest.writeString(cy);
        dest.writeString(ty);
        dest.writeString(ct);
        dest.writeString(pe);
        dest.writeString(de);
        dest.writeString(t);
        dest.writeByte((byte) (oe ? 1 : 0));
        dest.writeByte((byte) (by ? 1 : 0));
        dest.writeLong(ot);
        dest.writeLong(aT);
        dest.writeByte((byte) (vp ? 1 : 0));
        dest.writeByte((byte) (hVy ? 1 : 0));
        dest.writeByte((byte) (fd ? 1 : 0));
        dest.writeByte((byte) (ho ? 1 : 0));
        dest.writeByte((byte) (fp ? 1 : 0));
        dest.writeInt(recentLikeMeSize);
        dest.writeInt(rvw);
        dest.writeTypedList(rvs);
        dest.writeLong(updateTime);
    }
}
