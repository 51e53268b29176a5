/*
 * Drives the app's reminder receiver directly. A boot broadcast and an intent that names only the
 * receiver must set no alarm and post no notification. The test then schedules the cleaning alarm
 * through the receiver's own reminder manager, fires it through the shadow AlarmManager, and
 * checks the posted notification's title. The receiver's work finishes on the main looper, so
 * `turn` keeps idling that looper between checks.
 */
package app.ixsaria.android.notifications

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import app.ixsaria.android.App
import app.ixsaria.android.R
import app.ixsaria.android.ui.devices.reminders.RemindersReceiver
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.hearingaid.StandInRadio
import com.galvemex.standin.health.ShadowDBUtils
import com.galvemex.standin.keystore.StandInAndroidKeyStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** A due cleaning reminder (the alarm the app's reminder manager sets) gives the reminder notification. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowDBUtils::class])
class RemindersReceiverTest {

    @Test
    fun dueCleaningReminderShowsItsNotification() {
        // The app is created lazily, on the first `getApplication` call, so these installs come
        // before the app starts.
        StandInAndroidKeyStore.install()
        StandInRadio.install()
        val app: Application = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Polls up to 500 times, idling the main looper and sleeping 10 ms while the condition is
        // false, so about five seconds at most; it never fails by itself, and the assertions after
        // it decide.
        fun turn(until: () -> Boolean) = repeat(500) { if (!until()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }

        // after a reboot a reminder that is off is not set again; a broadcast of no known reminder shows nothing
        val receiver = RemindersReceiver()
        receiver.onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        receiver.onReceive(app, Intent(app, RemindersReceiver::class.java))
        // The wait runs to its end here, because no alarm should appear; it gives any delayed
        // scheduling time to show up before the null check.
        turn { alarms.peekNextScheduledAlarm() != null }
        assertNull(alarms.peekNextScheduledAlarm())
        assertTrue(notifications.allNotifications.isEmpty())

        receiver.cleaningReminderManager.scheduleAlarm()
        turn { alarms.peekNextScheduledAlarm() != null }
        // Firing sends the alarm's pending intent, which should reach the receiver as a due
        // reminder.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm()!!)
        turn { notifications.allNotifications.isNotEmpty() }

        // The notification is looked up by the id the reminders code posts it under.
        val shown = notifications.getNotification(REMINDERS_NOTIFICATION_ID)
        assertEquals(app.getString(R.string.cleaningreminder_notification_title), shadowOf(shown).contentTitle)
    }
}
