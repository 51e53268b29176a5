/*
 * Holds the cleaning reminder screen state as LiveData and connects it to
 * CleaningReminderPreferences and CleaningAlarmManager. On creation it loads the stored state: the
 * switch shows on only if the preference is enabled and the system also allows notifications for
 * the reminder channel. The fragment calls writeNotificationState and
 * updateFrequencyAndSetNewAlarm, which persist the change, set or cancel the alarm, and post new
 * values. The LiveData fields are exposed read-only but written through forceMutable with
 * postValue, so the updates reach observers on the main thread.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.cleaningreminder

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.galvemex.distancesupport.common.preferences.CleaningReminderPreferences
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.livedata.forceMutable
import com.galvemex.phonak.dsapp.views.helper.isEasyLine

class CleaningReminderViewModel(application: Application) :
    AndroidViewModel(application) {

    /**
     * This is declared as LiveData but created as MutableLiveData, so updateNotificationSwitch can
     * write to it through forceMutable.
     */
    val switchChecked: LiveData<Boolean> = MutableLiveData()
    /**
     * The derived value is View.VISIBLE when the switch value is true, and View.GONE when it is
     * false or has not been posted yet.
     */
    val frequencySectionVisibility: LiveData<Int> = switchChecked.map { switchState ->
        when (switchState) {
            true -> View.VISIBLE
            else -> View.GONE
        }
    }
    val weeksText: LiveData<String> = MutableLiveData()
    val isEasyLineApp = isEasyLine()

    init {
        // If the preference is on but notifications are blocked, the switch starts off; no alarm
        // is cancelled here.
        updateUI(CleaningReminderPreferences.isNotificationEnabled(application.applicationContext) && areNotificationsEnabled())
    }

    /**
     * Check if notifications are enabled by user
     * On android O and up, also checks that the cleaning reminder channel is not blocked.
     **/
    fun areNotificationsEnabled(): Boolean {
        return when {
            // Channels do not exist before Android O, so only the app-wide setting is checked
            // there.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.O -> NotificationManagerCompat.from(
                getApplication<Application>().applicationContext)
                .areNotificationsEnabled()
            else -> {
                val notificationManager =
                    getApplication<Application>().applicationContext.getSystemService(
                        Context.NOTIFICATION_SERVICE) as NotificationManager

                // The result is false if notifications are off app-wide, or if the reminder
                // channel exists with IMPORTANCE_NONE. A channel that has not been created yet
                // counts as enabled, because the filter returns an empty list.
                when {
                    notificationManager.areNotificationsEnabled().not() -> false
                    else -> notificationManager.notificationChannels.filter { channel ->
                        channel.id == CleaningAlarmManager.CLEANING_REMINDER_CHANNEL_ID && channel.importance == NotificationManager.IMPORTANCE_NONE
                    }.isEmpty()
                }
            }
        }
    }

    /**
     * Update UI with stored preferences
     */
    private fun updateUI(notificationEnabled: Boolean) {
        updateNotificationSwitch(notificationEnabled)
        updateFrequencyText(CleaningReminderPreferences.getNotificationIntervalInWeeks(
            getApplication<Application>().applicationContext))
    }

    /**
     * Update switch state, then set or cancel the alarm
     */
    fun writeNotificationState(isOn: Boolean) {
        // The switch state is posted before the alarm is changed; setNewAlarm also writes the
        // enabled flag as true.
        updateNotificationSwitch(isOn)
        getApplication<Application>().applicationContext.let { context ->
            if (isOn) {
                // A fresh CleaningAlarmManager is created each time; all alarm state lives in
                // preferences and the system alarm service.
                CleaningAlarmManager().setNewAlarm(context)
            } else {
                CleaningAlarmManager().cancelAlarm(context)
            }
        }
    }

    /**
     * Get stored reminder frequency value
     */
    fun getStoredFrequency(): Int {
        return CleaningReminderPreferences.getNotificationIntervalInWeeks(
            getApplication<Application>().applicationContext)
    }

    /**
     * Store frequency for user visible notifications,
     * then create a new alarm with different interval
     */
    fun updateFrequencyAndSetNewAlarm(frequencyInWeeks: Int) {
        // The interval must be stored first, because setNewAlarm reads it back from preferences;
        // in the reverse order the alarm would use the old interval.
        CleaningReminderPreferences.setNotificationIntervalInWeeks(
            getApplication<Application>().applicationContext,
            frequencyInWeeks)
        CleaningAlarmManager().setNewAlarm(
            context = getApplication<Application>().applicationContext
        )
        updateFrequencyText(frequencyInWeeks)
    }

    private fun updateNotificationSwitch(notificationEnabled: Boolean) {
        // postValue hands the value to the main thread, so this can be called from any thread;
        // observers see it a moment later.
        switchChecked.forceMutable.postValue(notificationEnabled)
    }

    private fun updateFrequencyText(frequencyInWeeks: Int) {
        weeksText.forceMutable.postValue(mapFrequencyToText(frequencyInWeeks))
    }

    private fun mapFrequencyToText(position: Int): String {
        val context = getApplication<Application>().applicationContext
        // Weeks map one-to-one to string resources, for example 3 to interval_02. Any value
        // outside 1–8, such as 0 or 9, falls back to the one-week string.
        val weeksId = when (position) {
            1 -> R.string.cleanremind_frequency_interval_00
            2 -> R.string.cleanremind_frequency_interval_01
            3 -> R.string.cleanremind_frequency_interval_02
            4 -> R.string.cleanremind_frequency_interval_03
            5 -> R.string.cleanremind_frequency_interval_04
            6 -> R.string.cleanremind_frequency_interval_05
            7 -> R.string.cleanremind_frequency_interval_06
            8 -> R.string.cleanremind_frequency_interval_07
            else -> R.string.cleanremind_frequency_interval_00
        }
        return context.getString(weeksId)
    }
}
