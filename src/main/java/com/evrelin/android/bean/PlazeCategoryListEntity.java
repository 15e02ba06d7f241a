/*
 * Gson-mapped wrapper for the plaza category list; list stays null when the key is absent from the
 * JSON.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PlazeCategoryListEntity implements Serializable {

    @SerializedName("ltwiehssrt")
    public List<PlazeCategoryEntity> list;


}
