/*
 * Gson-mapped page of plaza feed posts; feedList stays null when the JSON lacks that key.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PlazeListEntity implements Serializable {

    @SerializedName("fjpekweundcaLsbiggsejt")
    public List<PlazeEntity> feedList;
}
