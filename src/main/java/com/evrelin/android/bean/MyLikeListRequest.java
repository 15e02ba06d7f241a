/*
 * Passes page and size straight to BasePlazeListRequest and adds nothing.
 */
package com.evrelin.android.bean;

public class MyLikeListRequest extends BasePlazeListRequest {
    public MyLikeListRequest(int page, int size) {
        super(page, size);
    }
}
