package app.ixsaria.android.ui.devices.reminders

/********************
 * Enum for central reminder notification channel handling.
 */
enum class NotificationType(val channelId: String) {
    /**
     * Each id must match a registered notification channel, or posted notifications are not shown.
     */
    HEARING_AID_UPDATE("cleaning_reminder"),
    BATTERY_ALERTS("Basic_remote_control"),
    REMOTE_SUPPORT("remote_support"),
    CLEANING_REMINDER("cleaning_reminder")
}
