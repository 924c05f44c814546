package com.google.firebase.analytics;

import android.content.Context;

/**
 * Stand-in for com.google.firebase.analytics.FirebaseAnalytics (firebase-analytics), whose served
 * AAR needs Google Play services and a configured FirebaseApp. The code only gets the instance;
 * it logs no events, so this keeps none.
 */
public final class FirebaseAnalytics {

    private static FirebaseAnalytics sInstance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FirebaseAnalytics();
        }
        return sInstance;
    }
}
