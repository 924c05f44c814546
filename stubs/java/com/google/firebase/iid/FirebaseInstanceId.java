package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for com.google.firebase.iid.FirebaseInstanceId (firebase-iid), whose served AAR fetches
 * the token from Google's servers through Play services. Here the push token is made on this
 * machine, once per process.
 */
public class FirebaseInstanceId {

    private static FirebaseInstanceId sInstance;

    private final String mToken = UUID.randomUUID().toString();

    public static synchronized FirebaseInstanceId getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseInstanceId();
        }
        return sInstance;
    }

    /**
     * @return the push token of this installation
     */
    public String getToken() {
        return mToken;
    }
}
