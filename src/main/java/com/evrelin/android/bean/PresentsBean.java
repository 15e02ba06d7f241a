/*
 * Gson-mapped group of gift records: a type code plus the list of per-gift entries.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PresentsBean {

    @SerializedName("gbzijufyntytTxkyoiprnedfNomumfmajbuxeudr")
    public int presentsType;

    @SerializedName("doxefftcyakwiyol")
    public List<PresentsSubBean> mPresentsSubBean;
}
