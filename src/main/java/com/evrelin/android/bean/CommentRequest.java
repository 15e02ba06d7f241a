/*
 * Request body posting text for a feed id, both set by the constructor; the keys match
 * CommentListRequest.feedId and CommentListBean.textContent.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommentRequest implements Serializable {
    @SerializedName("fneeyxeftdaoIpxd")
    public long feedId;

    @SerializedName("tlueggxgltuhCfsoqknrstaeeqhnpxt")
    public String textContent;

    public CommentRequest(long feedId, String textContent) {
        this.feedId = feedId;
        this.textContent = textContent;
    }
}
