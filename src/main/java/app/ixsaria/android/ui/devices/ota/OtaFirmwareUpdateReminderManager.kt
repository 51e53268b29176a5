/*
 * Keeps one repeating reminder alarm for hearing-aid firmware update availability, along with a
 * stored display timestamp that records its time. scheduleAlarm and rescheduleAlarm run in the
 * external coroutine scope and read the stored timestamp and the notification setting once each.
 * If notifications are off, they cancel. Otherwise they pass a time to setAlarm, which stores it
 * and registers the alarm. Every path builds the same broadcast PendingIntent to
 * RemindersReceiver, so setting and cancelling act on the same alarm.
 */
package app.ixsaria.android.ui.devices.ota

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.ixsaria.android.notifications.AlarmManager
import app.ixsaria.android.ui.devices.reminders.RemindersReceiver
import app.ixsaria.android.utils.AlarmManagerProvider
import app.ixsaria.domain.common.Clock
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.usecases.aggregates.OtaFirmwareUpdateAvailabilityReminderAggregateUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class OtaFirmwareUpdateReminderManager(
    private val otaFirmwareUpdateAvailabilityReminderAggregateUseCase: OtaFirmwareUpdateAvailabilityReminderAggregateUseCase,
    private val externalScope: CoroutineScope,
    private val context: Context,
    private val alarmManagerProvider: AlarmManagerProvider,
    private val logger: AppLogger,
) : AlarmManager {

    override fun scheduleAlarm() {
        externalScope.launch {
            val reminderTimeInMillis =
                otaFirmwareUpdateAvailabilityReminderAggregateUseCase.getDisplayTimestampUseCase()
                    .first()
            logger.i(
                FunctionalArea.OTA,
                "Saved timestamp for OTA FW Update availability reminder is $reminderTimeInMillis"
            )

            val isHearingAidNotificationEnabled =
                otaFirmwareUpdateAvailabilityReminderAggregateUseCase.getHearingAidUpdateNotificationEnabledUseCase()
                    .first()
            // The setting is checked after the timestamp is read, so a disabled setting always
            // cancels, whatever time is stored.
            if (!isHearingAidNotificationEnabled) {
                cancelAlarm()
                return@launch
            }

            // Only a stored time already in the past yields a new alarm, and a future one is left
            // alone. For example, after cancelAlarm stores -1, that value is below now, so the
            // reminder moves to noon tomorrow.
            if (reminderTimeInMillis < Clock.nowInMillis) {
                // Schedule the OTA FW update availability reminder for 12pm tomorrow
                val nextDayInMillis = Clock.tomorrow12pmInMillis()
                logger.i(
                    FunctionalArea.OTA,
                    "Schedule OTA FW Update availability reminder at $nextDayInMillis"
                )

                setAlarm(nextDayInMillis)
            }
        }
    }

    override fun rescheduleAlarm() {
        externalScope.launch {
            val reminderTimeInMillis =
                otaFirmwareUpdateAvailabilityReminderAggregateUseCase.getDisplayTimestampUseCase()
                    .first()

            val isHearingAidNotificationEnabled =
                otaFirmwareUpdateAvailabilityReminderAggregateUseCase.getHearingAidUpdateNotificationEnabledUseCase()
                    .first()
            if (!isHearingAidNotificationEnabled) {
                cancelAlarm()
                return@launch
            }

            // -1 is the value cancelAlarm writes, so a cancelled reminder is not revived. Any
            // other stored time is registered again unchanged, even one in the past.
            if (reminderTimeInMillis != -1L) {
                logger.i(
                    FunctionalArea.OTA,
                    "Re-schedule OTA FW Update availability reminder"
                )

                setAlarm(reminderTimeInMillis)
            }
        }
    }

    override fun cancelAlarm() {
        logger.i(FunctionalArea.OTA, "Cancel OTA FW Update availability reminder")

        val pendingIntent = createPendingIntent(PendingIntent.FLAG_UPDATE_CURRENT)
        // Nothing is cancelled or reset unless a PendingIntent is obtained. The timestamp reset is
        // launched on its own and may finish after the alarm is cancelled.
        if (pendingIntent != null) {
            externalScope.launch {
                otaFirmwareUpdateAvailabilityReminderAggregateUseCase.setDisplayTimestampUseCase(
                    -1L
                )
            }
            alarmManagerProvider.cancelAlarm(pendingIntent)
            pendingIntent.cancel()
        }
    }

    override fun createPendingIntent(flag: Int): PendingIntent? {
        // The fixed request code and target class make each call yield a matching PendingIntent.
        // FLAG_IMMUTABLE is always added to the caller's flag.
        return PendingIntent.getBroadcast(
            context,
            35684,
            Intent(context, RemindersReceiver::class.java).apply {
                putExtra("REQUEST_CODE", 35684)
            },
            flag or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private suspend fun setAlarm(reminderTimeInMillis: Long) {
        val pendingIntent = createPendingIntent(PendingIntent.FLAG_UPDATE_CURRENT)
        if (pendingIntent != null) {
            // The time is saved before the alarm is registered, so later schedule or reschedule
            // calls read the time the alarm uses.
            otaFirmwareUpdateAvailabilityReminderAggregateUseCase.setDisplayTimestampUseCase(
                reminderTimeInMillis
            )
            alarmManagerProvider.setInexactRepeatingAlarm(reminderTimeInMillis, pendingIntent)
        }
    }
}
