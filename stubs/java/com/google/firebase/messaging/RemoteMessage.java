package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging): a push message
 * read from a Bundle as the device delivers it. The keys "gcm.notification.title" and
 * "gcm.notification.body" make up its notification; every other key that does not start with
 * "gcm." or "google." is a data field.
 */
public final class RemoteMessage {

    private final Map<String, String> mData = new HashMap<>();

    private final Notification mNotification;

    public RemoteMessage(Bundle bundle) {
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("gcm.") && !key.startsWith("google.")) {
                mData.put(key, (String) value);
            }
        }
        String title = bundle.getString("gcm.notification.title");
        String body = bundle.getString("gcm.notification.body");
        mNotification = title == null && body == null ? null : new Notification(title, body);
    }

    /**
     * @return the data fields of the message
     */
    public Map<String, String> getData() {
        return mData;
    }

    /**
     * @return the notification part, or null when the message has none
     */
    public Notification getNotification() {
        return mNotification;
    }

    /**
     * The notification part of a message.
     */
    public static class Notification {

        private final String mTitle;

        private final String mBody;

        Notification(String title, String body) {
            mTitle = title;
            mBody = body;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getBody() {
            return mBody;
        }
    }
}
