/*
 * Gson-mapped recharge record: goods name, count, price and type, an order timestamp and a symbol
 * string. The price stays a String, so any arithmetic needs parsing first.
 */
package com.evrelin.android.bean;

import com.google.gson.annotations.SerializedName;

public class RechargeListResponse {

    @SerializedName("gkpopyohydwzssqNvvaddmlje")
    public String goodsName;
    @SerializedName("ghkoacovqdlgsszNzbuqkmerbvreokr")
    public int goodsNumber;
    @SerializedName("gemotaofqdqwsfdPvoryuixqczde")
    public String goodsPrice;
    @SerializedName("gfuodlocadyhsxbTaoyegphie")
    public String goodsType;
    @SerializedName("oyyrdndtsenkrsqTnbiutmiae")
    public long orderTime;
    @SerializedName("szlycomxybfuotyl")
    public String symbol;
}
