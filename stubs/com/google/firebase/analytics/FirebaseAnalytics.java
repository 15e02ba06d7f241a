/*
 * Stand-in for Firebase Analytics, an analytics service that can't run here (its measurement
 * service comes from Google Play services on a phone): the members the app calls. getInstance
 * gives the process's one instance; logEvent keeps and sends nothing.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
    }
}
