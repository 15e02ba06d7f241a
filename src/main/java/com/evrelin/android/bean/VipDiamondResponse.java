/*
 * One product of the purchase catalog: a diamond pack or a membership plan. Prices are display
 * strings; sP 0 hides the price and 1 shows it. giveawayVip counts free membership given with a
 * diamond pack, in months when giveawayVipUnit is 2 and in days otherwise.
 */
package com.evrelin.android.bean;

public class VipDiamondResponse {
    /** Product id, the store SKU. */
    public String i;
    /** Name and label. */
    public String n;
    public String c;
    /** Price, original price, currency symbol and monthly price. */
    public String p;
    public String oP;
    public String cT;
    public String mP;
    /** Months of a membership plan. */
    public int m;
    /** Image URL. */
    public String gI;
    public int sP;
    public int giveawayVip;
    public int giveawayVipUnit;
}
