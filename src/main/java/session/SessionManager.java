/*
 * What happens around a session besides storing it (UserManager does that). onLoggedIn runs after
 * the IM login has succeeded and the reply is saved: crash reports are tagged with the user's id.
 * logout(Context) ends the session: the IM client logs out, the online heartbeat stops, the stored
 * user and tokens are dropped and every open screen is finished, so the entrance the caller opens
 * next is the only screen left.
 */
package session;

import android.content.Context;

import com.evrelin.android.bean.UserBean;
import com.evrelin.android.util.StateReporter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.tencent.bugly.crashreport.CrashReport;

import stack.ActivityStack;
import user.UserManager;

public class SessionManager {

    private static volatile SessionManager instance;

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    public void onLoggedIn() {
        UserBean user = UserManager.getInstance().getUser();
        if (user != null) {
            CrashReport.setUserId(user.sD);
        }
    }

    public void logout(Context context) {
        NIMClient.getService(AuthService.class).logout();
        StateReporter.INSTANCE.stop();
        UserManager.getInstance().logout();
        CrashReport.setUserId(context, "");
        ActivityStack.getInstance().finishAll();
    }
}
