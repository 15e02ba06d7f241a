/*
 * Stand-in for Google Sign-In's account picker: it signs in the installation's stand-in account at
 * once and returns its ID token to the caller (see GoogleSignIn).
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.SignInAccount;

public class SignInActivity extends Activity {
    static final String EXTRA_ID_TOKEN = "id_token";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_ID_TOKEN, "google-" + SignInAccount.id(this, "google")));
        finish();
    }
}
