/*
 * Wraps NotificationManagerCompat for the app context to answer permission and settings questions
 * and to change channel importance. Each method fetches a fresh NotificationManagerCompat and,
 * where a channel id is given, combines the app-wide enabled flag with the state of that one
 * channel.
 */
package app.ixsaria.android.notifications

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.ixsaria.android.common.BuildVersionProvider

class NotificationManager(
    private val context: Context
) {
    /**
     * True only when BuildVersionProvider.isTOrAbove() holds and POST_NOTIFICATIONS is not
     * granted.
     */
    fun needsPostNotificationPermission(): Boolean {
        return (BuildVersionProvider.isTOrAbove()) &&
                (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED)
    }

    fun muteNotifications(isMuted: Boolean) {
        val notificationManagerCompat = NotificationManagerCompat.from(context)

        notificationManagerCompat.muteAllNotifications(isMuted)
    }

    private fun NotificationManagerCompat.muteAllNotifications(isMuted: Boolean) {
        // Chooses IMPORTANCE_NONE when muting and IMPORTANCE_DEFAULT otherwise, and assigns it to
        // every channel object listed.
        notificationChannels.forEach {
            val importance = if (isMuted) NotificationManagerCompat.IMPORTANCE_NONE
            else NotificationManagerCompat.IMPORTANCE_DEFAULT

            it.importance = importance
        }
    }

    fun areNotificationsEnabledInSettings(channelId: String): Boolean {
        val notificationManagerCompat = NotificationManagerCompat.from(context)

        // A channel id with no registered channel counts as not muted, so the result then depends
        // only on the app-wide switch.
        return notificationManagerCompat.areNotificationsEnabled() &&
                checkThatNotificationChannelNotMuted(notificationManagerCompat, channelId)
    }

    private fun checkThatNotificationChannelNotMuted(
        notificationManagerCompat: NotificationManagerCompat,
        channelId: String
    ): Boolean {
        val notificationChannel = notificationManagerCompat.getNotificationChannel(channelId)
        // Should be muted only when a channel is explicitly present and muted
        val mute =
            notificationChannel != null && notificationChannel.importance == NotificationManagerCompat.IMPORTANCE_NONE
        return !mute
    }

    fun canOpenChannelNotificationsSettings(channelId: String): Boolean {
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        // Unlike the check above, a missing channel gives false, since no such channel exists to
        // show settings for.
        return notificationManagerCompat.areNotificationsEnabled() &&
                notificationManagerCompat.getNotificationChannel(
                    channelId
                ) != null
    }
}
