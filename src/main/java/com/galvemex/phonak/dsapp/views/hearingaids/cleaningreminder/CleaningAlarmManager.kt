/*
 * Schedules a one-shot exact alarm whose broadcast comes back to this same receiver, and turns
 * each firing into a cleaning reminder notification plus the next alarm. setNewAlarm works out the
 * next wake-up time from the stored week interval and hands it to setAlarm, which registers the
 * alarm and saves the enabled flag and wake-up date in CleaningReminderPreferences. cancelAlarm
 * removes the alarm and clears the flag. onReceive re-registers the saved date after a boot or app
 * update. For any other intent it notifies and chains the next alarm, so reminders repeat one
 * interval after each firing.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.cleaningreminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.galvemex.distancesupport.common.preferences.CleaningReminderPreferences
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.views.helper.NotificationHelper
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName
import java.util.Calendar
import java.util.Date

class CleaningAlarmManager : BroadcastReceiver() {

    /**
     * Sets new alarm with new calculated date and time
     */
    fun setNewAlarm(context: Context) {
        // Interval in weeks converted to hours
        val alarmDate = Calendar.getInstance().apply {
            // The week interval becomes hours; a stored interval of 2 adds 2 × 7 × 24 = 336 hours
            // to the current time.
            add(Calendar.HOUR,
                CleaningReminderPreferences.getNotificationIntervalInWeeks(context)
                    .times(7)
                    .times(24))
        }.timeInMillis.run(::Date)

        // Each call replaces the saved wake-up date, so the cycle restarts from now rather than
        // from the previous alarm.
        setAlarm(context, alarmDate)
    }

    /**
     * Creates alarm with given date and time
     */
    private fun setAlarm(context: Context, wakeupDate: Date) {
        Log.d(TAG, "setAlarm() at $wakeupDate")
        val alarmManager =
            context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        val intent = Intent(context, CleaningAlarmManager::class.java)
        // Request code 0 and an explicit intent with no action must match cancelAlarm exactly, or
        // cancel would not find this alarm. The missing action also sends the firing broadcast
        // into the else branch of onReceive.
        val pendingIntent = PendingIntent.getBroadcast(context,
            0,
            intent,
            0)
        // Sets one shot alarm
        alarmManager?.setExact(AlarmManager.RTC_WAKEUP,
            wakeupDate.time,
            pendingIntent)

        // Saving the date lets onReceive restore the same wake-up time after a reboot instead of
        // starting a new interval.
        CleaningReminderPreferences.setNotificationEnabled(context, true)
        CleaningReminderPreferences.setNotificationWakeupDate(context, wakeupDate)
    }

    /**
     * Cancel all alarms with this manager
     **/
    fun cancelAlarm(context: Context) {
        Log.d(TAG, "cancelAlarm()")
        // This builds the same intent and request code as setAlarm, so the PendingIntent matches
        // the scheduled one and cancel removes it.
        PendingIntent.getBroadcast(context,
            0,
            Intent(context, CleaningAlarmManager::class.java),
            0)?.also { pendingIntent ->
            (context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager)?.cancel(
                pendingIntent)
        }
        // Only the flag is cleared; the old wake-up date stays stored but is ignored because the
        // boot branch checks this flag first.
        CleaningReminderPreferences.setNotificationEnabled(context, false)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.d(TAG, "onReceive() intent = ${intent?.action}")
        context?.apply {
            when (intent?.action) {
                // Alarms do not survive a reboot, so the saved date is registered again, but only
                // if the reminder is still enabled.
                Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_MY_PACKAGE_REPLACED -> {
                    if (CleaningReminderPreferences.isNotificationEnabled(context)) {
                        CleaningReminderPreferences.getNotificationWakeupDate(context)
                            .run { setAlarm(context, this) }
                    }
                }
                else -> {
                    // Inside these nested scope functions, this@apply is the title string and this
                    // is the body string.
                    getString(R.string.cleanremind_push_title).apply {
                        getString(R.string.cleanremind_push_body).run {
                            sendNotification(this@apply, this, context)
                        }
                    }
                    // The next alarm is counted from the moment this one fired.
                    setNewAlarm(this)
                }
            }
        }
    }

    private fun sendNotification(title: String,
                                 text: String,
                                 context: Context) {
        NotificationHelper().sendNotification(title,
            text,
            CLEANING_REMINDER_NOTIFICATION_ID,
            CLEANING_REMINDER_CHANNEL_ID,
            CLEANING_REMINDER_CHANNEL_TITLE,
            ActivityNavigatorName.CleaningReminder,
            context)
    }

    companion object {
        /**
         * This is public because the view model checks whether this channel has been blocked.
         */
        const val CLEANING_REMINDER_CHANNEL_ID = "cleaning_reminder"
        private val TAG = CleaningAlarmManager::class.java.name
        private const val CLEANING_REMINDER_CHANNEL_TITLE = "Alerts"
        private const val CLEANING_REMINDER_NOTIFICATION_ID = 1
    }
}
