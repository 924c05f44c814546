package com.melvonix.android.framework.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.Serializable;
import java.util.Date;

/**
 * Easy to use helper class for scheduling repetitive task.
 *
 * Use method chaining to setup the helper and then call method schedule when done.
 */
public class AlarmScheduler {
    public static final String EXTRA_PAYLOAD = "payload";

    private boolean mCancelAlarm;
    private Context mContext;
    private Bundle mPayload;

    private Class mAlarmReceiverClass, mBootReceiverClass;

    private int mPendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT, mRequestCode;

    private Date mFireDate;
    private long mRepeatIntervalMillis = -1;

    /**
     * Create instance of <code>Scheduler</code>
     *
     * @param context             context used to get <code>AlarmManager</code> and create new <code>Intent</code>
     * @param alarmReceiverClass  class that extends <code>BroadcastReceiver</code>
     * @param requestCode         request code used on creating <code>PendingIntent</code>
     */
    public AlarmScheduler(@NonNull Context context, @NonNull Class alarmReceiverClass, int requestCode) {
        mContext = context;
        mAlarmReceiverClass = alarmReceiverClass;
        mRequestCode = requestCode;
    }

    /**
     * If set to <code>true</code>, this will cancel the created <code>PendingIntent</code>
     * using given <code>requestCode</code>.
     * <p>
     * Make sure to set request code that used to create the <code>PendingIntent</code>.
     *
     * @param cancelAlarm true to cancel the alarm instead of scheduling it
     * @return reference to created <code>Scheduler</code>
     */
    public AlarmScheduler cancelAlarm(boolean cancelAlarm) {
        mCancelAlarm = cancelAlarm;
        return this;
    }

    /**
     * Add extra int to later be retrieved.
     *
     * @param key   key used to put the value
     * @param value int value
     * @return reference to created <code>Scheduler</code>
     */
    public AlarmScheduler putInt(@NonNull String key, int value) {
        if (mPayload == null) {
            mPayload = new Bundle();
        }
        mPayload.putInt(key, value);
        return this;
    }

    /**
     * Add extra parcelable to later be retrieved.
     *
     * @param key key used to put the value
     * @param parcelable parcelable value
     * @return reference to created <code>Scheduler</code>
     */
    public AlarmScheduler putParcelable(@NonNull String key, @NonNull Parcelable parcelable) {
        if (mPayload == null) {
            mPayload = new Bundle();
        }
        mPayload.putParcelable(key, parcelable);
        return this;
    }

    /**
     * Add extra serializable to later be retrieved.
     *
     * @param key key used to put the value
     * @param serializable serializable value
     * @return reference to created <code>Scheduler</code>
     */
    public AlarmScheduler putSerializable(@NonNull String key, @NonNull Serializable serializable) {
        if (mPayload == null) {
            mPayload = new Bundle();
        }
        mPayload.putSerializable(key, serializable);
        return this;
    }

    /**
     * Add extra string to later be retrieved.
     *
     * @param key key used to put the value
     * @param value string value
     * @return reference to created <code>Scheduler</code>
     */
    public AlarmScheduler putString(@NonNull String key, @NonNull String value) {
        if (mPayload == null) {
            mPayload = new Bundle();
        }
        mPayload.putString(key, value);
        return this;
    }

    /**
     * Tries to schedule <code>Alarm</code> task with <code>AlarmManager</code> based on
     * <code>fireDate</code> and <code>repeatIntervalMillis</code>.
     *
     * @param action          intent's action. Can be null if doesn't matter.
     */
    public void schedule(@Nullable String action) {
        AlarmManager manager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(mContext, mAlarmReceiverClass);
        if (action != null) {
            intent.setAction(action);
        }

        if (mPayload != null && mPayload.size() > 0) {
            intent.putExtra(EXTRA_PAYLOAD, mPayload);
        }

        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, mRequestCode, intent,
                mPendingIntentFlag);

        try {
            // Cancel, schedule a repeating alarm or schedule a one-time alarm
            if (mCancelAlarm) {
                pendingIntent.cancel();
                manager.cancel(pendingIntent);
            } else if (mRepeatIntervalMillis != -1) {
                manager.setInexactRepeating(AlarmManager.RTC_WAKEUP, mFireDate.getTime(),
                        mRepeatIntervalMillis, pendingIntent);
            } else {
                manager.set(AlarmManager.RTC_WAKEUP, mFireDate.getTime(), pendingIntent);
            }
        } catch (NullPointerException ignored) {
            return;
        }

        // Enable the boot receiver so the alarm can be re-scheduled after device boots
        if (mBootReceiverClass != null && !mCancelAlarm) {
            ComponentName componentName = new ComponentName(mContext, mBootReceiverClass);
            mContext.getPackageManager().setComponentEnabledSetting(componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        }
    }

    /**
     * Set class that extends <code>BroadcastReceiver</code> to re-schedule alarm after device boots.
     * <p>
     * Alarm will need to be re-scheduled again to be active. Requires permission in <code>AndroidManifest.xml</code>.
     * <pre>
     * {@code
     * <uses-permission android:name="android.permission.RECEIVE_BOOT_COMPLETED">
     * }
     * </pre>
     *
     * @param bootReceiverClass receiver class to enable when scheduling
     * @return reference to created <code>Scheduler</code>
     */
    public AlarmScheduler setBootReceiverClass(Class bootReceiverClass) {
        mBootReceiverClass = bootReceiverClass;
        return this;
    }

    /**
     * Set the date when the task should be executed.
     *
     * @param fireDate the date when the task should be executed
     * @return reference to created <code>Scheduler</code>
     */
    public AlarmScheduler setFireDate(@NonNull Date fireDate) {
        mFireDate = fireDate;
        return this;
    }

    /**
     * Set flag when creating <code>PendingIntent</code> for <code>AlarmManager</code>.
     *
     * @param pendingIntentFlag flags passed when creating the <code>PendingIntent</code>
     * @return reference to created <code>Scheduler</code>
     * @see PendingIntent#FLAG_CANCEL_CURRENT FLAG_CANCEL_CURRENT    FLAG_CANCEL_CURRENT
     * @see android.app.PendingIntent#FLAG_NO_CREATE FLAG_NO_CREATE    FLAG_NO_CREATE
     * @see android.app.PendingIntent#FLAG_ONE_SHOT FLAG_ONE_SHOT    FLAG_ONE_SHOT
     * @see android.app.PendingIntent#FLAG_UPDATE_CURRENT FLAG_UPDATE_CURRENT    FLAG_UPDATE_CURRENT
     */
    public AlarmScheduler setPendingIntentFlag(int pendingIntentFlag) {
        mPendingIntentFlag = pendingIntentFlag;
        return this;
    }

    /**
     * Set the repeat interval in milliseconds. Default value would be "-1" which will set it to
     * execute only once.
     *
     * @param repeatIntervalMillis the interval for repeated task in milliseconds
     * @return reference to created <code>Scheduler</code>
     */
    public AlarmScheduler setRepeatIntervalMillis(long repeatIntervalMillis) {
        mRepeatIntervalMillis = repeatIntervalMillis;
        return this;
    }
}
