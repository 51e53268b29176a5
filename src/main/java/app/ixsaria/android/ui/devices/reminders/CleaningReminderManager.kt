/*
 * Schedules, reschedules and cancels the cleaning reminder as an inexact alarm that broadcasts to
 * RemindersReceiver. scheduleAlarm works out a trigger time from the reminder frequency in weeks.
 * rescheduleAlarm reuses the stored display timestamp, but only while the reminder is enabled.
 * Both launch on externalScope and finish in setAlarm, which stores the timestamp and then sets
 * the alarm. One fixed request code lets scheduling and cancelling refer to the same
 * PendingIntent.
 */
package app.ixsaria.android.ui.devices.reminders

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import app.ixsaria.android.notifications.AlarmManager
import app.ixsaria.android.utils.AlarmManagerProvider
import app.ixsaria.domain.common.Clock
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.usecases.aggregates.ReminderAggregateUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class CleaningReminderManager(
    private val reminderAggregateUseCase: ReminderAggregateUseCase,
    private val externalScope: CoroutineScope,
    private val context: Context,
    private val alarmManagerProvider: AlarmManagerProvider,
    private val logger: AppLogger,
) : AlarmManager {

    override fun scheduleAlarm() {
        externalScope.launch {
            // take(1) limits collection to the first emitted frequency, after which the collection
            // ends and the coroutine finishes.
            reminderAggregateUseCase.getCleaningReminderFrequencyInWeeksUseCase().take(1)
                .collect { reminderFrequencyInWeeks ->
                    setAlarm(displayTimestamp = Clock.inWeeksInMillis(reminderFrequencyInWeeks))
                }
        }
    }

    override fun rescheduleAlarm() {
        externalScope.launch {
            // firstOrNull yields null when the flow completes without emitting, and the reschedule
            // then stops.
            val isCleaningReminderEnabled =
                reminderAggregateUseCase.getCleaningReminderEnabledUseCase().firstOrNull()
                    ?: return@launch

            if (!isCleaningReminderEnabled) return@launch

            // first() throws if the flow completes empty; the elvis only covers an emitted null
            // timestamp.
            val displayTimestamp =
                reminderAggregateUseCase.getCleaningReminderDisplayTimestampUseCase().first()
                    ?: return@launch

            setAlarm(displayTimestamp)
        }
    }

    override fun cancelAlarm() {
        // The intent and request code match the ones used when scheduling, so this finds the same
        // PendingIntent. It clears the alarm and then cancels the PendingIntent itself.
        createPendingIntent(flags = PendingIntent.FLAG_UPDATE_CURRENT)?.let {
            alarmManagerProvider.cancelAlarm(it)
            it.cancel()
        }
    }

    override fun createPendingIntent(flags: Int): PendingIntent? {
        val intent = Intent(context, RemindersReceiver::class.java)
        // Request code identifying the cleaning reminder broadcast
        intent.putExtra("REQUEST_CODE", 4654313)
        // FLAG_IMMUTABLE is always added to the caller's flags, so FLAG_UPDATE_CURRENT becomes
        // FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE.
        return PendingIntent.getBroadcast(
            context,
            4654313,
            intent,
            flags or PendingIntent.FLAG_IMMUTABLE,
        )
    }

    private suspend fun setAlarm(displayTimestamp: Long) {
        logger.d(
            FunctionalArea.CLEANING_REMINDER,
            "Scheduling cleaning reminder alarm for $displayTimestamp",
        )

        val pendingIntent = createPendingIntent(flags = PendingIntent.FLAG_UPDATE_CURRENT)

        // The timestamp is saved before the alarm is set. If no PendingIntent is returned, neither
        // step runs.
        pendingIntent?.let { intent ->
            reminderAggregateUseCase.setCleaningReminderDisplayTimestampUseCase(
                displayTimestamp,
            )

            alarmManagerProvider.setInexactAlarm(
                triggerAtMillis = displayTimestamp,
                pendingIntent = intent,
            )
        }
    }
}
