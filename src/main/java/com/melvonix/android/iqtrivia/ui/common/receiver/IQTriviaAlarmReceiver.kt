/*
 * Receiver for the game reminder alarm that posts a notification titled with the app name, with
 * the configured reminder message as its body (or an empty body when none is set), which opens the
 * launch screen when tapped.
 */
package com.melvonix.android.iqtrivia.ui.common.receiver

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import com.melvonix.android.framework.firebase.FirebaseUtils
import com.melvonix.android.framework.harbour.settings.HarbourSettingsController
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.gameReminderMessage
import com.melvonix.android.iqtrivia.ui.launch.LaunchActivity

class IQTriviaAlarmReceiver : BroadcastReceiver() {

    companion object {
        private val REQUEST_GAME_REMINDER_RECEIVED = 1000
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Without a context nothing can be built, so a null context shows nothing.
        if (context != null) {
            // Prepare notification
            val requestCode = REQUEST_GAME_REMINDER_RECEIVED
            // A fixed request code with FLAG_UPDATE_CURRENT means every reminder reuses and
            // refreshes the same pending intent instead of adding a new one.
            val pendingIntent = PendingIntent.getActivity(context, requestCode, LaunchActivity.newLaunchIntent(context), PendingIntent.FLAG_UPDATE_CURRENT)

            // Display notification
            FirebaseUtils.displayNotification(context, context.getString(R.string.app_name), HarbourSettingsController.gameReminderMessage ?: "",
                    channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) "reminder" else null,
                    pendingIntent = pendingIntent,
                    icon = R.drawable.ic_app_notification,
                    iconTintColor = R.color.colorPrimary)
        }
    }
}
