/*
 * Base class for app notifications: subclasses fix the content and options in the constructor, and
 * buildNotification applies them to a builder prepared by the caller. Title and description are
 * TextHolder values resolved against the given context.
 */
package app.ixsaria.android.notifications

import android.content.Context
import androidx.core.app.NotificationCompat
import app.ixsaria.android.R
import app.ixsaria.ui.common.ui.common.TextHolder

abstract class Notification(
    val id: Int,
    val title: TextHolder? = null,
    val description: TextHolder? = null,
    val foregroundServiceBehavior: Int = NotificationCompat.FOREGROUND_SERVICE_DEFAULT,
    val priority: Int = NotificationCompat.PRIORITY_DEFAULT,
    val actions: List<Action> = listOf(),
    val onlyAlertOnce: Boolean = false,
    val style: NotificationCompat.Style? = null,
    val onGoing: Boolean = false,
) {
    fun buildNotification(
        context: Context,
        notificationBuilder: NotificationCompat.Builder,
    ): android.app.Notification {
        val contentTitle = title?.toString(context)
        val contentText = description?.toString(context)
        notificationBuilder
            .setForegroundServiceBehavior(foregroundServiceBehavior)
            .setOnlyAlertOnce(onlyAlertOnce)
            .setPriority(priority)
            .setOngoing(onGoing)
        // Title and text are set only when present; otherwise the builder keeps whatever it
        // already had.
        contentTitle?.let(notificationBuilder::setContentTitle)
        contentText?.let(notificationBuilder::setContentText)

        // With no style given, a BigTextStyle shows the full description; every action gets the
        // same small icon, with its label resolved from resources.
        return notificationBuilder
            .setStyle(style ?: NotificationCompat.BigTextStyle().bigText(contentText))
            .apply {
                actions.forEach {
                    addAction(
                        R.drawable.ic_notification_small,
                        context.getString(it.textRes),
                        it.pendingIntent
                    )
                }
            }
            .build()
    }
}
