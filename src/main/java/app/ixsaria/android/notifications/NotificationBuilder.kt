/*
 * Combines a Notification, its Channel and an optional tap intent into a posted system
 * notification. build ensures the channel exists, prepares a NotificationCompat.Builder and lets
 * the Notification fill it; showNotification adds checks before posting.
 */
package app.ixsaria.android.notifications

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.RequiresPermission
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.ixsaria.android.R

data class NotificationBuilder(
    val notification: Notification,
    val channel: Channel,
    val pendingIntent: PendingIntent? = null,
) {
    fun build(context: Context): android.app.Notification {
        // Creating the channel first makes sure the channel id used by the builder exists.
        channel.generateNotificationChannel(context, NotificationManagerCompat.from(context))
        return notification.buildNotification(context, getNotificationBuilder(context))
    }

    @RequiresPermission(Manifest.permission.POST_NOTIFICATIONS)
    fun showNotification(context: Context) {
        val notificationName = context.getString(channel.nameResId)
        // A channel whose name resolves to empty text is never posted.
        if (notificationName.isEmpty()) return

        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            )
            == PackageManager.PERMISSION_GRANTED
        ) {
            // Posting under notification.id replaces any notification already shown with that id.
            NotificationManagerCompat.from(context).notify(
                notification.id,
                build(context)
            )
        }
    }

    private fun getNotificationBuilder(context: Context): NotificationCompat.Builder {
        val builder = NotificationCompat
            .Builder(context, channel.id)
            .setSmallIcon(R.drawable.ic_notification_small)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

        pendingIntent?.let(builder::setContentIntent)

        // Auto-cancel dismisses the notification when the user taps it.
        return builder.setAutoCancel(true)
    }
}
