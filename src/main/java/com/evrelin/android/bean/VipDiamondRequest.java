/*
 * Request for the purchase catalog: type "1" lists diamond packs and "2" membership plans;
 * primitive is passed through as the screen sets it.
 */
package com.evrelin.android.bean;

public class VipDiamondRequest {
    public String type;
    public boolean primitive;

    public VipDiamondRequest(String type, boolean primitive) {
        this.type = type;
        this.primitive = primitive;
    }
}
