/*
 * Handles incoming push messages: each message is first acknowledged; a game payload with a show
 * time schedules a reminder alarm ahead of the game; a non-blank body posts a status bar
 * notification; and then a local broadcast tells other components that a message arrived. Messages
 * with a game payload save the game and open the launch screen carrying the game uuid, while the
 * rest open the plain launch screen. Dependencies are injected in onCreate, through a service
 * component built lazily, before the base onCreate runs.
 */
package com.melvonix.android.iqtrivia.ui.common.service

import android.app.PendingIntent
import android.content.Intent
import android.support.v4.content.LocalBroadcastManager

import com.melvonix.android.framework.extensions.optNullableString
import com.melvonix.android.framework.firebase.FirebaseUtils
import com.melvonix.android.framework.firebase.GcmRemoteMessage
import com.melvonix.android.framework.firebase.GcmRemoteMessagesController
import com.melvonix.android.framework.harbour.settings.HarbourSettingsController
import com.melvonix.android.framework.util.AlarmScheduler
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.VipLiveApp
import com.melvonix.android.iqtrivia.data.gameReminderIntervalMillis
import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.data.models.Game
import com.melvonix.android.iqtrivia.di.component.DaggerServiceComponent
import com.melvonix.android.iqtrivia.di.component.ServiceComponent
import com.melvonix.android.iqtrivia.di.module.ServiceModule
import com.melvonix.android.iqtrivia.ui.common.receiver.IQTriviaAlarmReceiver
import com.melvonix.android.iqtrivia.ui.launch.LaunchActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

import java.util.Date

import javax.inject.Inject

class IQTriviaMessagingService : FirebaseMessagingService() {

    companion object {
        /**
         * Extra key for the game uuid, used both on notification launch intents and on the
         * reminder alarm.
         */
        const val PAYLOAD_GAME_UUID = "Messaging.Game.uuid"
        const val ACTION_RECEIVE_NOTIFICATION = "com.melvonix.android.iqtrivia.firebase.action.RECEIVE_NOTIFICATION"
        const val ACTION_OPEN_NOTIFICATION = "com.melvonix.android.iqtrivia.firebase.action.OPEN_NOTIFICATION"

        /**
         * Request codes for pending intents; data notifications replace 100 with a code derived
         * from the game uuid.
         */
        const val REQUEST_MESSAGE_RECEIVED = 100
        const val REQUEST_GAME_REMINDER = 200
    }

    @Inject
    lateinit var dataManager: IDataManager

    @Inject
    lateinit var gson: Gson

    /** Service component reference. */
    private var mServiceComponent: ServiceComponent? = null

    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        super.onMessageReceived(remoteMessage)
        if (remoteMessage != null) {
            val gcmMessage = GcmRemoteMessage(remoteMessage)

            // Reply: received
            GcmRemoteMessagesController.receiveMessage(applicationContext, gcmMessage)

            // Handle background action
            val gamePayload = gcmMessage.getPayload("game")
            // Only games with show_time get a reminder, because the reminder date is derived from
            // it. If Gson yields null, the method returns here and skips both the notification and
            // the local broadcast.
            if (gamePayload != null && gamePayload.optNullableString("show_time") != null) {
                // Pre-parse Game object
                val game = gson.fromJson(gamePayload.toString(), Game::class.java) ?: return

                // Set alarm for game reminder
                handleExtraActionForGamePayload(game)
            }

            // Display status bar notification
            if (gcmMessage.body?.isNotBlank() == true) {
                // The payload is read again; when it is present, the data notification saves the
                // game and targets it, otherwise a general notification is shown.
                if (gcmMessage.getPayload("game") == null) {
                    displayGeneralNotification(gcmMessage)
                } else {
                    displayDataNotification(gcmMessage)
                }
            }

            // Broadcast to other registered components
            val intent = Intent(ACTION_RECEIVE_NOTIFICATION)
            // Sent for each message that reaches this point, whether or not a notification was
            // shown.
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
        }
    }

    /**
     * Displays a status bar notification to the notification center.
     *
     * @param gcmMessage Notification message.
     */
    private fun displayGeneralNotification(gcmMessage: GcmRemoteMessage) {
        // Prepare notification
        val pendingIntent = PendingIntent.getActivity(applicationContext, REQUEST_MESSAGE_RECEIVED, LaunchActivity.newLaunchIntent(applicationContext), PendingIntent.FLAG_UPDATE_CURRENT)

        // Display notification
        FirebaseUtils.displayNotification(applicationContext, gcmMessage.title ?: applicationContext.getString(R.string.app_name), gcmMessage.body ?: "",
                    pendingIntent = pendingIntent,
                    icon = R.drawable.ic_app_notification,
                    iconTintColor = R.color.colorPrimary)
    }

    /**
     * Displays a status bar notification to the notification center.
     *
     * @param gcmMessage Notification message.
     */
    private fun displayDataNotification(gcmMessage: GcmRemoteMessage) {
        // Prepare intent to launch
        val intent = LaunchActivity.newLaunchIntent(applicationContext)
        // The custom action makes this intent differ from the plain launch intent, so the system
        // does not treat their pending intents as the same one even when they share request code
        // 100.
        intent.action = ACTION_OPEN_NOTIFICATION
        var requestCode = REQUEST_MESSAGE_RECEIVED

        // 1) Update local data in background, if data available
        val gamePayload = gcmMessage.getPayload("game")
        if (gamePayload != null) {
            // Parsed again here, independently of the parse in onMessageReceived.
            val game = gson.fromJson(gamePayload.toString(), Game::class.java)
            if (game != null) {
                // Save game information
                dataManager.gameRepository.saveGame(game)

                // Put data to broadcast to registered activities
                intent.putExtra(PAYLOAD_GAME_UUID, game.uuid)
                // The uuid hash gives each game its own pending intent, so FLAG_UPDATE_CURRENT
                // only refreshes notifications for the same game; different uuids can still share
                // a hash, and a null uuid hashes to 0.
                requestCode = game.uuid.hashCode()
            }
        }

        // Prepare notification
        val pendingIntent = PendingIntent.getActivity(applicationContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        // Display notification
        FirebaseUtils.displayNotification(applicationContext, gcmMessage.title ?: applicationContext.getString(R.string.app_name), gcmMessage.body ?: "",
                pendingIntent = pendingIntent,
                icon = R.drawable.ic_app_notification,
                iconTintColor = R.color.colorPrimary)
    }

    // --------------------------------------------------------------------------------------------------------------------
    //  Helper Methods
    // --------------------------------------------------------------------------------------------------------------------

    /**
     * Returns service component reference.
     *
     * @return The service component.
     */
    private fun getServiceComponent(): ServiceComponent {
        // Built once and cached; the application must be VipLiveApp for the cast to succeed.
        if (mServiceComponent == null) {
            mServiceComponent = DaggerServiceComponent.builder()
                    .serviceModule(ServiceModule(this))
                    .applicationComponent((application as VipLiveApp).component)
                    .build()
        }

        // Never null after the branch above; the elvis only satisfies the nullable var.
        return mServiceComponent ?: throw NullPointerException()
    }

    private fun handleExtraActionForGamePayload(game: Game) {
        // Verify if alarm date is after current date and time
        val now = Date()
        // Example: a show time of 20:00 with an interval of 900000 ms gives a reminder at 19:45. A
        // null parsed showTime throws here, even though the raw payload was checked for show_time.
        val gameReminderDate = Date((game.showTime?.time ?: throw NullPointerException()) - HarbourSettingsController.gameReminderIntervalMillis)
        // Reminders whose time has already passed are skipped instead of firing at once.
        if (gameReminderDate.after(now)) {
            // Set reminder for game before the configured interval
            AlarmScheduler(applicationContext, IQTriviaAlarmReceiver::class.java, REQUEST_GAME_REMINDER)
                    .setFireDate(gameReminderDate)
                    .putSerializable(PAYLOAD_GAME_UUID, game.uuid ?: throw NullPointerException())
                    .schedule("com.melvonix.android.iqtrivia.action.GAME_REMINDER_ALARM")
        }
    }

    // --------------------------------------------------------------------------------------------------------------------
    //  Life Cycle Methods
    // --------------------------------------------------------------------------------------------------------------------

    override fun onCreate() {
        // Inject dependencies
        getServiceComponent().inject(this)

        // Injection runs before super.onCreate, so dataManager and gson are set before any message
        // is handled.
        super.onCreate()
    }
}
