/*
 * Request for the users behind one or more IM account ids. The one-id constructor sends a list of
 * one, so the server reads a single shape.
 */
package com.evrelin.android.bean;

import java.util.ArrayList;
import java.util.List;

public class UserInfoByIMIdRequest {
    public List<String> imIds;

    public UserInfoByIMIdRequest(String imId) {
        imIds = new ArrayList<>();
        imIds.add(imId);
    }

    public UserInfoByIMIdRequest(List<String> imIds) {
        this.imIds = imIds;
    }
}
