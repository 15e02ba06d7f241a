/*
 * Reads the STATUS string from a JSON reply.
 */
package com.evrelin.android.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class PtmResponse {

    @SerializedName("STATUS")
    public String s;

    /**
     * Creates a new Gson on each call; empty input returns null and malformed JSON throws
     * JsonSyntaxException.
     */
    public static PtmResponse getData(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, PtmResponse.class);
    }

}
