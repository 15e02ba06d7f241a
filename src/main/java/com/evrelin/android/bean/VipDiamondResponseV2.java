/*
 * Purchase catalog with its store link: gt lists the products, sl is a store page URL (empty
 * shows the list in the app) and wh 2 opens that page in the external browser.
 */
package com.evrelin.android.bean;

import java.util.List;

public class VipDiamondResponseV2 {
    public List<VipDiamondResponse> gt;
    public String sl;
    public int wh;
}
