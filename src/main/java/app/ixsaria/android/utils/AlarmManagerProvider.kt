/*
 * Wraps the system AlarmManager to schedule and cancel wall-clock alarms that wake the device.
 * Each call looks the service up again, and a call does nothing if the lookup returns null.
 */
package app.ixsaria.android.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.content.ContextCompat
import app.ixsaria.domain.extensions.longMillis
import app.ixsaria.ui.common.ui.common.Constants
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class AlarmManagerProvider @Inject constructor(@ApplicationContext private val context: Context) {
    /**
     * Fires once at an inexact time, and may still fire while the device is idle.
     */
    fun setInexactAlarm(triggerAtMillis: Long, pendingIntent: PendingIntent) {
        getAlarmManager()?.setAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            triggerAtMillis,
            pendingIntent
        )
    }

    /**
     * The repeat interval is always the fixed constant from Constants, whatever the caller
     * schedules.
     */
    fun setInexactRepeatingAlarm(triggerAtMillis: Long, pendingIntent: PendingIntent) {
        getAlarmManager()?.setInexactRepeating(
            AlarmManager.RTC_WAKEUP,
            triggerAtMillis,
            Constants.otaFwUpdateAvailabilityAlarmInterval.longMillis(),
            pendingIntent
        )
    }

    /**
     * Cancels alarms whose PendingIntent matches the one passed to schedule them.
     */
    fun cancelAlarm(pendingIntent: PendingIntent) {
        getAlarmManager()?.cancel(pendingIntent)
    }

    private fun getAlarmManager() = ContextCompat.getSystemService(context, AlarmManager::class.java)
}
