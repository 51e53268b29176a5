/*
 * Contract to schedule, cancel and reschedule an alarm and build its intent.
 */
package app.ixsaria.android.notifications

import android.app.PendingIntent

interface AlarmManager {
    fun scheduleAlarm()
    fun cancelAlarm()
    fun rescheduleAlarm()
    fun createPendingIntent(flag: Int): PendingIntent?

}
