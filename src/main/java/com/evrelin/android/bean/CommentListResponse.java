/*
 * Gson response target: a feed id and the list of CommentListBean entries parsed from that key.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CommentListResponse implements Serializable {
    @SerializedName("fneeyxeftdaoIpxd")
    public long feedId;

    @SerializedName("cpbojamnemzfeqrnnwtiaLmhiuospht")
    public List<CommentListBean> commentList;
}
