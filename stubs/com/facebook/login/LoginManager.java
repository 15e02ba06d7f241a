/*
 * Stand-in for the Facebook SDK's LoginManager; Facebook sign-in can't be reached here. Logging in
 * opens the stand-in sign-in screen (com.facebook.FacebookActivity) for a result, as the SDK opens
 * its own; the result reaches the callback registered on the activity's CallbackManager, with the
 * access token of the installation's stand-in account, which the backend stand-in accepts.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public class LoginManager {
    private static final int REQUEST_CODE = 64206;
    private static final LoginManager INSTANCE = new LoginManager();
    private LoginBehavior loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK;
    private AccessToken current;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void setLoginBehavior(LoginBehavior behavior) {
        loginBehavior = behavior;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(activity, FacebookActivity.class), REQUEST_CODE);
    }

    public void registerCallback(CallbackManager manager, FacebookCallback<LoginResult> callback) {
        ((CallbackManager.Impl) manager).registerCallback(REQUEST_CODE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("access_token") != null) {
                current = new AccessToken(data.getStringExtra("access_token"), data.getStringExtra("user_id"));
                callback.onSuccess(new LoginResult(current));
            } else if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else {
                callback.onError(new FacebookException("sign-in failed"));
            }
            return true;
        });
    }

    public void unregisterCallback(CallbackManager manager) {
        ((CallbackManager.Impl) manager).unregisterCallback(REQUEST_CODE);
    }

    public void logOut() {
        current = null;
    }
}
