/*
 * Process-wide memory of the users met in the IM layer, keyed by IM account id. NewsFragment fills
 * it with the users of the recent conversations, and UserInfoProvider reads it before asking the
 * backend. Nothing expires; a later put for the same account replaces the entry.
 */
package com.evrelin.android.im;

import android.text.TextUtils;

import com.evrelin.android.bean.UserBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum UserCache {

    INSTANCE;

    private final Map<String, UserBean> users = new ConcurrentHashMap<>();

    /**
     * An empty account id or a null user is not stored.
     */
    public void put(String accid, UserBean user) {
        if (TextUtils.isEmpty(accid) || user == null) {
            return;
        }
        users.put(accid, user);
    }

    public UserBean get(String accid) {
        return TextUtils.isEmpty(accid) ? null : users.get(accid);
    }
}
