/*
 * Reply to the face-photo upload: the URLs of the stored picture in three sizes, which the
 * register screen copies into the user's avatar fields.
 */
package com.evrelin.android.bean;

public class UserFaceResponse {
    public String showImgUrl;
    public String showImgMIcon;
    public String showImgSIcon;
}
