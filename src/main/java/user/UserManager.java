/*
 * Keeps the signed-in account in MMKV so it survives restarts: the backend access token (under
 * sp_string_user_token, the key RetrofitManager reads for every request), the IM accid and token,
 * the user bean as Gson JSON, whether the account has a password, and the account and password
 * that prefill the login form. The user is also held in memory once read. logout drops everything
 * of the session but keeps the login account, so the login screen opened afterwards is prefilled.
 * MMKV.initialize must have run (the Application does it first) before any method is called.
 */
package user;

import android.text.TextUtils;

import com.evrelin.android.bean.LoginResponse;
import com.evrelin.android.bean.UserBean;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

public class UserManager {

    private static final String KEY_TOKEN = "sp_string_user_token";
    private static final String KEY_IM_ACCID = "sp_string_im_accid";
    private static final String KEY_IM_TOKEN = "sp_string_im_token";
    private static final String KEY_USER = "sp_string_user_json";
    private static final String KEY_HAS_PASSWORD = "sp_int_has_password";
    private static final String KEY_ACCOUNT = "sp_string_account";
    private static final String KEY_PASSWORD = "sp_string_password";
    private static final String KEY_SWIPE_GUIDE_SHOWN = "sp_int_swipe_guide_shown";

    private static volatile UserManager instance;

    private final Gson gson = new Gson();
    /**
     * The stored user once read or saved; null until then, and again after logout.
     */
    private UserBean user;

    private UserManager() {
    }

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    private MMKV store() {
        return MMKV.defaultMMKV();
    }

    /**
     * Reads the stored user into memory, so the first screen finds it without parsing again.
     */
    public synchronized void init() {
        user = null;
        getUser();
    }

    /**
     * Logged in means a token and a user are both stored; a token saved alone before registration
     * is finished does not count.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken()) && getUser() != null;
    }

    /**
     * Saves a login or registration reply: tokens, IM accid, user, password flag and the login
     * account (the numeric id shown as "ID n"). existingAccount is true for a login to an existing
     * account and false right after registering; a new account starts with the per-device hints
     * (the swipe guide) not yet shown.
     */
    public synchronized void saveLogin(LoginResponse response, boolean existingAccount) {
        if (response == null) {
            return;
        }
        saveAccessToken(response.accessToken);
        store().encode(KEY_IM_TOKEN, response.imAccessToken);
        store().encode(KEY_HAS_PASSWORD, response.hasPw ? 1 : 0);
        if (response.user != null) {
            store().encode(KEY_IM_ACCID, response.user.mD);
            store().encode(KEY_ACCOUNT, String.valueOf(response.user.d));
        }
        saveUser(response.user);
        if (!existingAccount) {
            store().encode(KEY_SWIPE_GUIDE_SHOWN, 0);
        }
    }

    public void saveAccessToken(String token) {
        store().encode(KEY_TOKEN, token);
    }

    public String getToken() {
        return store().decodeString(KEY_TOKEN, "");
    }

    /**
     * Replaces the stored user; a null user is ignored.
     */
    public synchronized void saveUser(UserBean userBean) {
        if (userBean == null) {
            return;
        }
        user = userBean;
        store().encode(KEY_USER, gson.toJson(userBean));
    }

    /**
     * The signed-in user, or null when none is stored.
     */
    public synchronized UserBean getUser() {
        if (user == null) {
            String json = store().decodeString(KEY_USER, "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    user = gson.fromJson(json, UserBean.class);
                } catch (RuntimeException e) {
                    user = null;
                }
            }
        }
        return user;
    }

    /**
     * String id of the signed-in user (the one most requests carry), or "" when none.
     */
    public String getUserId() {
        UserBean current = getUser();
        return current == null || current.sD == null ? "" : current.sD;
    }

    public String getImAccid() {
        return store().decodeString(KEY_IM_ACCID, "");
    }

    public String getImToken() {
        return store().decodeString(KEY_IM_TOKEN, "");
    }

    /**
     * The account that prefills the login form; it outlives logout.
     */
    public String getAccount() {
        return store().decodeString(KEY_ACCOUNT, "");
    }

    /**
     * The password kept for the login form, "" when none is kept.
     */
    public String getPassword() {
        return store().decodeString(KEY_PASSWORD, "");
    }

    public boolean hasPassword() {
        return store().decodeInt(KEY_HAS_PASSWORD, 0) == 1;
    }

    public boolean isSwipeGuideShown() {
        return store().decodeInt(KEY_SWIPE_GUIDE_SHOWN, 0) == 1;
    }

    public void setSwipeGuideShown() {
        store().encode(KEY_SWIPE_GUIDE_SHOWN, 1);
    }

    /**
     * Drops the session: tokens, IM credentials, the user and the password flag. The login
     * account and the swipe-guide hint stay.
     */
    public synchronized void logout() {
        user = null;
        store().encode(KEY_TOKEN, (String) null);
        store().encode(KEY_IM_TOKEN, (String) null);
        store().encode(KEY_IM_ACCID, (String) null);
        store().encode(KEY_USER, (String) null);
        store().encode(KEY_HAS_PASSWORD, 0);
    }
}
