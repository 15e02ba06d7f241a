/*
 * Stand-in for the Facebook SDK (sign-in service that can't be reached here): the stand-in account
 * of this installation, a random id kept in the app's preferences, so signing in again gives the
 * same account. Used by FacebookActivity and by the Google sign-in stand-in.
 */
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class SignInAccount {
    private SignInAccount() {
    }

    public static String id(Context context, String service) {
        SharedPreferences prefs = context.getSharedPreferences("signin_standin", Context.MODE_PRIVATE);
        String id = prefs.getString(service, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(service, id).apply();
        }
        return id;
    }
}
