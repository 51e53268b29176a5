/*
 * Handles two kinds of broadcast after super.onReceive has injected the two alarm managers and the
 * logger. A boot broadcast makes both managers reschedule and ends there. Any other intent is
 * matched on its int extra. A known code picks a title and text resource pair, which is shown as
 * one notification with a fixed id on the reminders channel. Tapping the notification opens the
 * app's launch activity.
 */
package app.ixsaria.android.ui.devices.reminders

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.ixsaria.android.common.R
import app.ixsaria.android.di.Alarms
import app.ixsaria.android.notifications.AlarmManager
import app.ixsaria.android.notifications.Channels
import app.ixsaria.android.notifications.NotificationBuilder
import app.ixsaria.android.notifications.REMINDERS_NOTIFICATION_ID
import app.ixsaria.android.notifications.TextNotification
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.ui.common.ui.common.TextHolder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Receives the alarms of both reminder managers, told apart by the "REQUEST_CODE" extra their
 * pending intents carry, and shows the reminder notification; after a reboot it sets both alarms
 * again.
 */
@AndroidEntryPoint
class RemindersReceiver : Hilt_RemindersReceiver() {

    /**
     * The field: target places the qualifier on the backing field, which is where field injection
     * reads it, so each property receives its own AlarmManager binding.
     */
    @Inject
    @field:Alarms.CleaningReminder
    lateinit var cleaningReminderManager: AlarmManager

    @Inject
    @field:Alarms.OtaFirmwareUpdateIsAvailableReminder
    lateinit var otaFirmwareUpdateReminderManager: AlarmManager

    @Inject
    lateinit var logger: AppLogger

    override fun onReceive(context: Context, intent: Intent) {
        // Must come first: it performs member injection, and touching the lateinit fields before
        // it would throw UninitializedPropertyAccessException.
        super.onReceive(context, intent)
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            cleaningReminderManager.rescheduleAlarm()
            otaFirmwareUpdateReminderManager.rescheduleAlarm()
            return
        }
        // A missing extra defaults to 0, which matches neither code and falls to the else branch;
        // an extra of 35684 selects the OTA strings.
        val (title, text) = when (intent.getIntExtra(REQUEST_CODE, 0)) {
            CLEANING_REMINDER_REQUEST_CODE ->
                R.string.cleaningreminder_notification_title to R.string.cleaningreminder_notification_text
            OTA_FIRMWARE_UPDATE_REMINDER_REQUEST_CODE ->
                R.string.ota_reminder_notification_title to R.string.ota_reminder_notification_text
            else -> {
                // Unknown codes are logged under the cleaning-reminder area and no notification is
                // shown.
                logger.w(FunctionalArea.CLEANING_REMINDER, "Reminder broadcast without a known request code")
                return
            }
        }
        // Both reminder kinds share REMINDERS_NOTIFICATION_ID. The tap intent uses request code 0
        // and FLAG_IMMUTABLE.
        NotificationBuilder(
            notification = TextNotification(
                id = REMINDERS_NOTIFICATION_ID,
                title = TextHolder.AndroidResource(title),
                description = TextHolder.AndroidResource(text)
            ),
            channel = Channels.channelReminders,
            pendingIntent = PendingIntent.getActivity(
                context,
                0,
                context.packageManager.getLaunchIntentForPackage(context.packageName),
                PendingIntent.FLAG_IMMUTABLE
            )
        ).showNotification(context)
    }

    /**
     * A broadcast is recognised only when its REQUEST_CODE extra equals one of these two values.
     */
    private companion object {
        const val REQUEST_CODE = "REQUEST_CODE"
        const val CLEANING_REMINDER_REQUEST_CODE = 4654313
        const val OTA_FIRMWARE_UPDATE_REMINDER_REQUEST_CODE = 35684
    }
}
