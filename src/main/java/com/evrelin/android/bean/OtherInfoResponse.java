/*
 * Holds the profile payload that Gson maps from JSON: user info, lists of photos, feed posts, gift
 * records, videos and mixed photos, plus a flag and a count. The Parcel constructor restores only
 * m, sD and ss, in that order, so the code that writes that parcel must emit a byte, a parcelable
 * and an int in the same sequence.
 */
package com.evrelin.android.bean;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OtherInfoResponse implements Serializable {

    @SerializedName("mqrehimarburexdr")
    public boolean m;
    @SerializedName("svvokpcjkiunajglwpDyledjtbsaavizel")
    public UserBean sD; // 用户信息

    @SerializedName("igfmncaejgpnedys")
    public List<OtherInfoImage> i; // 照片资源
    @SerializedName("fqoeojeyrdgrRmieaxsdeouiubrrnscdnegfs")
    public List<OtherInfoFeed> feedResources; // 广场内容
    @SerializedName("sqfegjnqudpcGymivtfmvtdzRqkecxclzozbruidnus")
    public List<SwipeGiftBean> sendGiftRecords;// 礼物
    @SerializedName("vmwiyadntepwowjs")
    public List<OtherInfoVideo> v;// 视频信息
    @SerializedName("mqeixnxyxPathksowmtwvoatDfbaehthraofs")
    public List<MixPhoto> mixPhotos;// 照片列表
    @SerializedName("svoexxlkzeugcbvtdgPgroefs")
    public int ss;

    protected OtherInfoResponse(Parcel in) {
        m = in.readByte() != 0;
        sD = in.readParcelable(UserBean.class.getClassLoader());
        ss = in.readInt();
    }

}
