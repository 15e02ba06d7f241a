/*
 * Holds a privilege row's icon and text resource ids plus an optional level or selected flag. Each
 * three-argument constructor sets only one of these, leaving the other at 0 or false, and
 * PrivilegeAdapter uses the two-argument form, so both stay unset there.
 */
package com.evrelin.android.ui.buy.adapter;

public class PrivilegeItem {
    public int icon;
    public int text;
    public int level;
    public boolean selected;

    public PrivilegeItem(int icon, int text) {
        this.icon = icon;
        this.text = text;
    }

    public PrivilegeItem(int icon, int text, int level) {
        this.icon = icon;
        this.text = text;
        this.level = level;
    }
    public PrivilegeItem(int icon, int text, boolean selected) {
        this.icon = icon;
        this.text = text;
        this.selected = selected;
    }
}
