/*
 * Schedules and cancels the cleaning reminder through CleaningReminderManager, backed by a
 * DataStore-based preference store and Robolectric's shadow AlarmManager. The frequency is written
 * through the same ReminderAggregateUseCase the manager reads. The test then waits for the alarm
 * to appear and checks its trigger time against both the frequency and the stored display
 * timestamp. Last, it checks that cancelling leaves no alarm pending.
 */
package app.ixsaria.android.ui.devices

import android.app.AlarmManager
import android.content.Context
import app.ixsaria.android.ui.devices.reminders.CleaningReminderManager
import app.ixsaria.android.utils.AlarmManagerProvider
import app.ixsaria.data.repositories.local.DataStoreManager
import app.ixsaria.data.repositories.local.SharedPreferencesRepository
import app.ixsaria.domain.fake
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.usecases.aggregates.ReminderAggregateUseCase
import app.ixsaria.domain.usecases.configuration.GetBatteryAlertNotificationEnabledUseCase
import app.ixsaria.domain.usecases.configuration.GetCleaningReminderDisplayTimestampUseCase
import app.ixsaria.domain.usecases.configuration.GetCleaningReminderEnabledUseCase
import app.ixsaria.domain.usecases.configuration.GetCleaningReminderFrequencyInWeeksUseCase
import app.ixsaria.domain.usecases.configuration.GetHearingAidUpdateNotificationEnabledUseCase
import app.ixsaria.domain.usecases.configuration.GetRemoteSupportNotificationEnabledUseCase
import app.ixsaria.domain.usecases.configuration.SetBatteryAlertNotificationEnabledUseCase
import app.ixsaria.domain.usecases.configuration.SetCleaningReminderDisplayTimestampUseCase
import app.ixsaria.domain.usecases.configuration.SetCleaningReminderEnabledUseCase
import app.ixsaria.domain.usecases.configuration.SetCleaningReminderFrequencyInWeeksUseCase
import app.ixsaria.domain.usecases.configuration.SetHearingAidUpdateNotificationEnabledUseCase
import app.ixsaria.domain.usecases.configuration.SetRemoteSupportNotificationEnabledUseCase
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The cleaning reminder: an alarm after the chosen number of weeks, stored for rescheduling, and cancelled. */
@RunWith(RobolectricTestRunner::class)
class RemindersTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Every get and set use case below shares this one repository, so a value set through the
     * aggregate is the value the manager reads back.
     */
    private val preferences = SharedPreferencesRepository(DataStoreManager(context, "devices_reminders_test"))
    private val reminders = ReminderAggregateUseCase(
        GetCleaningReminderEnabledUseCase(preferences),
        SetCleaningReminderEnabledUseCase(preferences),
        GetBatteryAlertNotificationEnabledUseCase(preferences),
        SetBatteryAlertNotificationEnabledUseCase(preferences),
        GetHearingAidUpdateNotificationEnabledUseCase(preferences),
        SetHearingAidUpdateNotificationEnabledUseCase(preferences),
        GetRemoteSupportNotificationEnabledUseCase(preferences),
        SetRemoteSupportNotificationEnabledUseCase(preferences),
        GetCleaningReminderFrequencyInWeeksUseCase(preferences),
        SetCleaningReminderFrequencyInWeeksUseCase(preferences),
        GetCleaningReminderDisplayTimestampUseCase(preferences),
        SetCleaningReminderDisplayTimestampUseCase(preferences),
    )
    /**
     * Shadow of the system AlarmManager. Through it the test sees what the manager scheduled
     * without any alarm going off.
     */
    private val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))

    @Test
    fun cleaningReminderFiresAfterItsFrequencyAndIsCancelled() = runBlocking {
        // Written before the manager schedules, so the alarm is computed from a frequency of 2
        // weeks.
        reminders.setCleaningReminderFrequencyInWeeksUseCase(2)
        val manager = CleaningReminderManager(
            reminders,
            CoroutineScope(Dispatchers.Unconfined),
            context,
            AlarmManagerProvider(context),
            fake<AppLogger>("d" to null),
        )
        // Taken before scheduling, so the trigger time minus this value is at least the full
        // frequency. 2 weeks is 1,209,600,000 ms, and the check allows up to 15 days, which is
        // 1,296,000,000 ms.
        val before = System.currentTimeMillis()

        manager.scheduleAlarm()
        // The alarm may be set from a coroutine, so the test polls every 10 ms. If no alarm
        // appears within 5 seconds, withTimeout ends the test with a timeout exception.
        withTimeout(5_000) { while (alarms.peekNextScheduledAlarm() == null) delay(10) }

        val triggerAt = alarms.peekNextScheduledAlarm()!!.triggerAtMs
        assertTrue(triggerAt - before in 14.days.inWholeMilliseconds..15.days.inWholeMilliseconds)
        // The stored display timestamp must equal the alarm's own trigger time.
        assertEquals(triggerAt, reminders.getCleaningReminderDisplayTimestampUseCase().first())

        manager.cancelAlarm()
        // scheduledAlarms lists every alarm still pending, so an empty list means cancelAlarm
        // removed the one that was set.
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }
}
