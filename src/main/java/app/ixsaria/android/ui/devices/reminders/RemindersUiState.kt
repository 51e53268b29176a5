package app.ixsaria.android.ui.devices.reminders

/**
 * What the reminders screen shows: which notifications are on, and the cleaning reminder
 * frequency in weeks, null while the cleaning reminder is off.
 */
data class RemindersUiState(
    val cleaningReminderEnabled: Boolean = false,
    val hearingAidUpdateNotification: Boolean = false,
    val remoteSupportNotification: Boolean = false,
    val batteryAlertNotification: Boolean = false,
    val cleaningReminderFrequencyInWeeks: Int? = null
)
