/*
 * Gson data holder for one team entry; TeamListResponse gathers these into a list.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Some keys here also appear in TeamUnreadResponse but map to differently named fields (t here, et
 * there), so renaming a field needs care on both sides.
 */
public class TeamBean {
    @SerializedName("tzqipltarlvfe")
    public String tl;
    @SerializedName("cyxolynpotkhesvntqt")
    public String t;
    @SerializedName("bmbudbthjtyjoxgnwdTxzesfxmet")
    public String nt;
    @SerializedName("byfudgtvotcoojvncwJafuapmnepxgUkhrkbl")
    public String btl;
    @SerializedName("jotupwmdzpigTvqyelpvqe")
    public String pe;
    @SerializedName("irmmywgxrUrwrtgl")
    public String u;
    /**
     * Declared long, which leaves room for values past the int range.
     */
    @SerializedName("cxoryoekhayetyaecqTrziaymwwe")
    public long ct;
}
