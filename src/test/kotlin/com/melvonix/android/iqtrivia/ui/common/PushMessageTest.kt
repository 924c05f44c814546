/*
 * Checks that a push delivered to IQTriviaMessagingService is stored by
 * GcmRemoteMessagesController, saves its game and is shown as a notification. When the game's
 * show_time lies ahead, it must also schedule an alarm whose firing shows a reminder that opens
 * LaunchActivity. push builds the messaging intent and runs the service once per call.
 * notifications and alarms re-read the shadowed system services on every access, so each read sees
 * the current state. The first test ends by opening the stored notification and expects the
 * message marked read; the second covers a past show time, a message without a game and one
 * without a body.
 */
package com.melvonix.android.iqtrivia.ui.common

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.support.v4.app.NotificationCompat
import com.melvonix.android.framework.firebase.GcmRemoteMessagesController
import com.melvonix.android.framework.harbour.settings.HarbourSettingsController
import com.melvonix.android.iqtrivia.data.gameReminderMessage
import com.melvonix.android.iqtrivia.AppTest
import com.melvonix.android.iqtrivia.ui.common.service.IQTriviaMessagingService
import com.melvonix.android.iqtrivia.ui.launch.LaunchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/** A push message is stored, shown and schedules the game reminder; the reminder is shown. */
class PushMessageTest : AppTest() {

    /**
     * A getter, not a stored value: each use fetches the shadow's list again, so counts and
     * lookups after later pushes include the new notifications.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    /** Delivers a push message as the host does: the messaging service started with its fields. */
    private fun push(body: String?, game: String? = null) {
        // Every push gets the title "Quiz"; the fields go in as intent extras under the
        // gcm.notification keys that the messaging event carries.
        val intent = Intent("com.google.firebase.MESSAGING_EVENT").putExtra("gcm.notification.title", "Quiz")
        // A null body leaves the extra out entirely; the second test uses this to send a message
        // with no text.
        body?.let { intent.putExtra("gcm.notification.body", it) }
        game?.let { intent.putExtra("game", it) }
        // create then startCommand(0, 1) runs the service's start command once with this intent.
        Robolectric.buildService(IQTriviaMessagingService::class.java, intent).create().startCommand(0, 1)
    }

    /**
     * Formats a second-precision UTC timestamp with the US locale, so the digits and zone do not
     * depend on the machine running the tests.
     */
    private fun utc(date: Date) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

    @Test
    fun gameMessageIsStoredShownAndRemindsBeforeTheShow() {
        val uuid = UUID.randomUUID()
        // Rounds now down to whole seconds because utc drops milliseconds; e.g. 12345 ms becomes
        // 12000 ms. Adding 3,600,000 ms puts the show an hour ahead, so the alarm time checked
        // below matches exactly.
        val showTime = Date(System.currentTimeMillis() / 1000 * 1000 + 3600_000)
        push("Tonight's quiz", """{"uuid":"$uuid","title":"Tonight","show_time":"${utc(showTime)}"}""")

        // The newest stored message is the one just pushed.
        val stored = GcmRemoteMessagesController.allMessages().last()
        assertEquals("Tonight's quiz", stored.body)
        // Reads the stored file directly to prove that the message, with its game uuid, reached
        // disk and not only memory.
        assertTrue(app.openFileInput("gcm_notifications.json").reader().readText().contains(uuid.toString()))
        assertEquals("Tonight", app.component.gameRepository.getGame(uuid)?.title)

        val shown = notifications.last()
        assertEquals("Tonight's quiz", shown.extras.getString(NotificationCompat.EXTRA_TEXT))
        // The notification's channel must exist in the NotificationManager.
        assertNotNull((app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotificationChannel(shown.channelId))
        val alarm = alarms.peekNextScheduledAlarm()!!
        // The reminder is due 5000 ms before the show: a show at 3,600,000 ms gives 3,595,000 ms.
        assertEquals(showTime.time - 5000, alarm.triggerAtTime)

        // The alarm goes off and the reminder with the remote message is shown
        idleUntil { HarbourSettingsController.gameReminderMessage != null } // the start's settings refresh
        // Sends the alarm's pending intent as if its time had come; the reminder text must already
        // be set, hence the wait just before.
        alarms.fireAlarm(alarm)
        idleUntil { notifications.size == 2 }
        // Notification order is not relied on: the reminder is whichever notification lacks the
        // push's text.
        val reminder = notifications.first { it.extras.getString(NotificationCompat.EXTRA_TEXT) != "Tonight's quiz" }
        assertEquals("The game starts soon!", reminder.extras.getString(NotificationCompat.EXTRA_TEXT))
        // The reminder's tap intent targets LaunchActivity.
        assertEquals(LaunchActivity::class.java.name, shadowOf(reminder.contentIntent).savedIntent.component!!.className)

        // A later game's message leaves this one's notification on its own game
        push("Next quiz", """{"uuid":"${UUID.randomUUID()}","title":"Later"}""")
        // A tap on the message's notification opens the app, which marks the message read
        val open = shadowOf(shown.contentIntent).savedIntent
        // Even after the second push, the first notification's intent still carries the first
        // game's uuid.
        assertEquals(uuid, open.getSerializableExtra(IQTriviaMessagingService.PAYLOAD_GAME_UUID))
        assertEquals(IQTriviaMessagingService.ACTION_OPEN_NOTIFICATION, open.action)
        // Launching with that intent is what marks the message read, which is checked below by the
        // stored message's uuid.
        nextStarted(start(LaunchActivity::class.java, open))
        assertNotNull(GcmRemoteMessagesController.allMessages().first { it.uuid == stored.uuid }.readAt)
    }

    @Test
    fun generalMessageOpensTheAppAndPastShowSetsNoReminder() {
        // show_time is one minute in the past, so the message is handled but no alarm may be
        // scheduled.
        push("News", """{"uuid":"${UUID.randomUUID()}","show_time":"${utc(Date(System.currentTimeMillis() - 60_000))}"}""")
        assertNull(alarms.peekNextScheduledAlarm())
        push("Hello")
        val hello = notifications.first { it.extras.getString(NotificationCompat.EXTRA_TEXT) == "Hello" }
        // A message with no game payload opens with a plain ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(hello.contentIntent).savedIntent.action)
        push(null)
        // Three pushes produced only two notifications, while the bodiless message is still stored
        // as the newest one.
        assertEquals(2, notifications.size)
        assertEquals(null, GcmRemoteMessagesController.allMessages().last().body)
    }
}
