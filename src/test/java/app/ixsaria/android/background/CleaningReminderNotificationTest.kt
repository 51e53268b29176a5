/*
 * Switches the cleaning reminder on through the reminders screen, then fires the alarm that the
 * switch scheduled and checks the notification posted under REMINDERS_NOTIFICATION_ID. The alarms
 * are snapshotted first, so the new one can be told apart from any the app already scheduled. Each
 * asynchronous step is awaited with screen.loop before the next step runs.
 */
package app.ixsaria.android.background

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import app.ixsaria.android.App
import app.ixsaria.android.MainAppScreen
import app.ixsaria.android.R
import app.ixsaria.android.notifications.REMINDERS_NOTIFICATION_ID
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.health.ShadowDBUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The cleaning reminder switched on on the reminders screen sets its alarm; when the alarm goes off,
 * the reminder's notification is posted.
 * App starts the SDK session, so this class runs in its own JVM (surefire execution `main-app`).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowDBUtils::class])
class CleaningReminderNotificationTest {
    @Test
    fun cleaningReminderSwitchedOnShowsItsNotificationWhenItsAlarmGoesOff() {
        val screen = MainAppScreen()
        try {
            shadowOf(screen.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS) // the user allows notifications
            val alarms = shadowOf(screen.app.getSystemService(AlarmManager::class.java))
            val notifications = shadowOf(screen.app.getSystemService(NotificationManager::class.java))
            // toList copies the current alarms, so alarms added later do not show up in this
            // snapshot.
            val before = alarms.scheduledAlarms.toList()
            screen.navController.navigate(R.id.nav_graph_devices)
            screen.settle()
            screen.navController.navigate(R.id.action_open_remindersFragment)
            screen.settle()
            // The click target is found by the reminder's label text; the alarm it leads to
            // appears later, so the next line polls for it.
            screen.click(screen.app.getString(R.string.reminders_cleaning_reminder))
            screen.loop("the cleaning reminder's alarm set") { alarms.scheduledAlarms.any { it !in before } }

            // fireAlarm delivers the alarm's pending intent, which leads to the notification
            // polled for below.
            alarms.fireAlarm(alarms.scheduledAlarms.first { it !in before })
            screen.loop("the reminder's notification") { notifications.allNotifications.isNotEmpty() }
            assertEquals(screen.app.getString(R.string.cleaningreminder_notification_title),
                shadowOf(notifications.getNotification(REMINDERS_NOTIFICATION_ID)).contentTitle)
        } finally {
            screen.close()
        }
    }
}
