/*
 * Gson-mapped list of quick text strings, null if the key is missing.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuickTextBean {

    @SerializedName("hswifeWrpoaorzsdows")
    public List<String> quickTextList;

}
