/*
 * Holds the app's three notification channel definitions, each keyed by a public constant id so
 * callers can pass the same id to channel queries.
 */
package app.ixsaria.android.notifications

import app.ixsaria.android.common.R

object Channels {
    /**
     * These ids identify channels to the system; changing one creates a new channel rather than
     * renaming the existing one.
     */
    const val REMINDER_NOTIFICATION_CHANNEL_ID = "cleaning_reminder"
    const val BASIC_REMOTE_CONTROL_CHANNEL_ID = "Basic_remote_control"
    const val REMOTE_SUPPORT_NOTIFICATION_CHANNEL_ID = "remote_support"

    /**
     * All three channels keep the default importance from Channel.
     */
    val channelReminders = Channel(
        id = REMINDER_NOTIFICATION_CHANNEL_ID,
        nameResId = R.string.cleaningreminder_notification_channel_name_android,
        descriptionResId = R.string.cleaningreminder_notification_channel_description_android
    )

    val channelBasicRemoteControl = Channel(
        id = BASIC_REMOTE_CONTROL_CHANNEL_ID,
        nameResId = R.string.basicremotecontrol_notification_channel_name_android,
        descriptionResId = R.string.basicremotecontrol_notification_channel_description_android
    )

    val channelRemoteSupport = Channel(
        id = REMOTE_SUPPORT_NOTIFICATION_CHANNEL_ID,
        nameResId = R.string.remotesupport_notification_channel_name_android,
        descriptionResId = R.string.remotesupport_notification_channel_description_android
    )
}
