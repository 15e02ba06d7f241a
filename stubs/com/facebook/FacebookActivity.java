/*
 * Stand-in for the Facebook SDK's sign-in screen: it signs in the installation's stand-in account
 * at once and returns its access token to the caller (see LoginManager).
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FacebookActivity extends Activity {
    static final String EXTRA_TOKEN = "access_token";
    static final String EXTRA_USER_ID = "user_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String userId = SignInAccount.id(this, "facebook");
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_USER_ID, userId).putExtra(EXTRA_TOKEN, "fb-" + userId));
        finish();
    }
}
