/*
 * Gson-mapped plaza category holding its ID, its title and its banner entries.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PlazeCategoryEntity implements Serializable {

    /**
     * Uses the same JSON key as PlazeListRequest.fcId and PlazeEntity.feedCategory.
     */
    @SerializedName("fereaqemeduiCoyalxtacehvgpzoterwhy")
    public long fcId;
    @SerializedName("tzqipltarlvfe")
    public String title;
    @SerializedName("bkyaedndlnkpevwrdhLpjifhslet")
    public List<PlazeBannerList> bannerList;


}
