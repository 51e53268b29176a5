/*
 * Reasons reminders cannot notify: one channel, by its id, is switched off, or the
 * post-notification permission is absent.
 */
package app.ixsaria.android.ui.devices.reminders

sealed class ReminderMissingPermissionEvent {
    data class DisabledChannelNotifications(val channelId: String) : ReminderMissingPermissionEvent()
    data object MissingPostNotification : ReminderMissingPermissionEvent()
}
