/*
 * Plain holder for a privilege's icon, title and level; selected starts false because no
 * constructor sets it.
 */
package com.evrelin.android.ui.buy.adapter;

public class PrivilegeInfo {
    public int icon;
    public int level;
    public int title;
    public boolean selected;
    public PrivilegeInfo(int icon, int title, int level) {
        this.icon = icon;
        this.title = title;
        this.level = level;
    }
}
