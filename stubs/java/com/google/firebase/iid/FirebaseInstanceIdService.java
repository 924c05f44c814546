package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for com.google.firebase.iid.FirebaseInstanceIdService (firebase-iid, gone from the
 * versions Maven Central serves before 21): a service told when the push token changes. Starting
 * it calls {@link #onTokenRefresh()}, as the token-refresh event does on a device.
 */
public class FirebaseInstanceIdService extends Service {

    /**
     * Called when the token from {@link FirebaseInstanceId#getToken()} has changed.
     */
    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
