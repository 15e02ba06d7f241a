/*
 * Gson response with fields isAnchorBindWY87h3 and anchorAccidWY283jd; CallAllowBean maps the same
 * two JSON keys to its own fields.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class BindUserBean {
    @SerializedName("izystcAnanbhcydhwfoacrreBegiplnywd")
    public boolean isAnchorBindWY87h3;

    @SerializedName("aqwnxdcughrfokwrbcAdbchnckpizyd")
    public String anchorAccidWY283jd;
}
