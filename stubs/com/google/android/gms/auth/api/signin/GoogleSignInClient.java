/*
 * Stand-in for Google Sign-In's client (see GoogleSignIn).
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Activity activity;

    GoogleSignInClient(Activity activity) {
        this.activity = activity;
    }

    public Intent getSignInIntent() {
        return new Intent(activity, SignInActivity.class);
    }

    /**
     * This completes at once and clears nothing, unlike the SDK's signOut, which signs the account
     * out.
     */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
