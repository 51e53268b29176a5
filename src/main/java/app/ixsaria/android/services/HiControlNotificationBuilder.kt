/*
 * Builds the ongoing, maximum-priority notification for connection management, reusing the basic
 * remote control notification id. The text comes from Android string resources, and the platform
 * notification is built through the basic remote control builder.
 */
package app.ixsaria.android.services

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat

import app.ixsaria.android.common.R
import app.ixsaria.android.notifications.BASIC_REMOTE_CONTROL_NOTIFICATION_ID
import app.ixsaria.android.notifications.TextNotification
import app.ixsaria.ui.common.ui.common.TextHolder

@Suppress("MagicNumber")
class HiControlNotificationBuilder(private val applicationContext: Context) {

    /**
     * Built once per builder instance; onGoing keeps the notification from being swiped away while
     * the connection management service runs.
     */
    private val notification: TextNotification = TextNotification(
        id = BASIC_REMOTE_CONTROL_NOTIFICATION_ID,
        title = TextHolder.AndroidResource(R.string.connection_managment_notification_title),
        description = TextHolder.AndroidResource(R.string.connection_managment_notification_description),
        priority = NotificationCompat.PRIORITY_MAX,
        onGoing = true,
    )

    /**
     * Each call builds a fresh platform notification from the same model.
     */
    fun createNotification(): Notification = BasicRemoteControlNotificationBuilder.buildNotification(
        notification = notification,
        context = applicationContext
    )
}
