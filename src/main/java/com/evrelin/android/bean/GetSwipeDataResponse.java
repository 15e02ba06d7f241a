/*
 * Gson response target extending UserBean, so the inherited user fields arrive alongside two
 * flags, a string, an int and four lists.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSwipeDataResponse extends UserBean {
    @SerializedName("ixgszdSwmwahiqipheewnDlfaydtgua")
    public boolean isSwipeData;

    @SerializedName("vbziiapcmIbqnqxtywevncwreghptbt")
    public boolean vt;

    @SerializedName("aldpmwp")
    public String p;

    @SerializedName("svoexxlkzeugcbvtdgPgroefs")
    public int ss;

    /**
     * Each list is parsed element by element into its own bean type and stays null when its key is
     * absent.
     */
    @SerializedName("fqoeojeyrdgrRmieaxsdeouiubrrnscdnegfs")
    public List<OtherInfoFeed> feedResources;

    @SerializedName("igfmncaejgpnedys")
    public List<OtherInfoImage> is;

    @SerializedName("sqfegjnqudpcGymivtfmvtdzRqkecxclzozbruidnus")
    public List<SwipeGiftBean> sendGiftRecords;

    @SerializedName("mqeixnxyxPathksowmtwvoatDfbaehthraofs")
    public List<MixPhoto> mixPhotos;
}
