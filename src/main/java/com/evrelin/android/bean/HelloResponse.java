/*
 * Reply with two booleans, an int and a string, each under its own key; absent keys leave false, 0
 * or null.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class HelloResponse {

    @SerializedName("mqrehimarburexdr")
    public boolean m;

    @SerializedName("qctubaosmtlka")
    public int q;

    @SerializedName("bhzlonoblcpqk")
    public boolean b;

    @SerializedName("itjsggRxneryczkhjbaxlrmugsieyfd")
    public String iR;
}
