/*
 * Reply with a boolean, an int and a UserBean list.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeBannerResponse {
    @SerializedName("ayjlgwlgcopwwlpBgkahqtmaculhriHggi")
    public boolean a;

    @SerializedName("nkpexyxvctevBcraestswcpnhorHqoingChloabujlnmvtewDtoovpwvan")
    public int n;

    /**
     * Same key as the user lists in LikeMeListResponse, MatchingSuccessDataBean and
     * OnceDataResponse.
     */
    @SerializedName("uwnsghehmrrbs")
    public List<UserBean> u;
}
