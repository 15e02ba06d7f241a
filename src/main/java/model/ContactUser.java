/*
 * One conversation row: the IM recent contact and the user it is with.
 */
package model;

import com.evrelin.android.bean.UserBean;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public class ContactUser {
    public RecentContact contact;
    public UserBean user;

    public ContactUser(RecentContact contact, UserBean user) {
        this.contact = contact;
        this.user = user;
    }
}
