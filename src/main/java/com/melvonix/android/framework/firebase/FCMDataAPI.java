package com.melvonix.android.framework.firebase;

import android.support.annotation.NonNull;

/**
 * Description : API for FCM Token related implementation.
 */
public interface FCMDataAPI {
    /**
     * Get Firebase instance ID token.
     *
     * @return string value of firebase instance ID token
     */
    String getInstanceIdToken();

    /**
     * Send firebase instance ID token.
     */
    void sendPushToken();

    /**
     * Subscribe to a topic.
     *
     * @param user  user name to identify login user
     * @param topic topic to subscribe
     */
    void subscribeToPushTopic(@NonNull String user, @NonNull String topic);

    /**
     * Save instance ID token.
     *
     * @param instanceIdToken instance ID token to be saved
     */
    void setInstanceIdToken(@NonNull String instanceIdToken);
}
