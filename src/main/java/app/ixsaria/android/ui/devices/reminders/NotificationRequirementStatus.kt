/*
 * Result of a notification check: either all requirements are met, or the result carries the event
 * naming what is missing.
 */
package app.ixsaria.android.ui.devices.reminders

sealed class NotificationRequirementStatus {
    data object RequirementsMet : NotificationRequirementStatus()
    data class RequirementsNotMet(val missingPermissionEvent: ReminderMissingPermissionEvent) : NotificationRequirementStatus()
}
