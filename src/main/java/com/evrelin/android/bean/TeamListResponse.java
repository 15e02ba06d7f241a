package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper around a list of TeamBean entries; t is null when the key is absent.
 */
public class TeamListResponse {
    @SerializedName("ltwiehssrt")
    public List<TeamBean> t;
}
