/*
 * Notification ids; posting again with the same id replaces the earlier notification.
 */
package app.ixsaria.android.notifications

const val REMINDERS_NOTIFICATION_ID = 1
const val REMOTE_SUPPORT_REMINDER_NOTIFICATION_ID = 3

const val BASIC_REMOTE_CONTROL_NOTIFICATION_ID = 5
const val RUT_WARNING_NOTIFICATION_ID = 7
const val REMOTE_SUPPORT_NOTIFICATION_ID = 8
