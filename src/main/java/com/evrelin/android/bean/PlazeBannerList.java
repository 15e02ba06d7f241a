/*
 * Gson-mapped banner entry carrying an icon string and a title.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class PlazeBannerList {

    @SerializedName("ifncydorwn")
    public String icon;
    @SerializedName("tzqipltarlvfe")
    public String title;

}
