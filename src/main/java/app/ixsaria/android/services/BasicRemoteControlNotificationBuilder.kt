/*
 * Wraps a notification model in a builder bound to the basic remote control channel and returns
 * the platform notification built with the given context.
 */
package app.ixsaria.android.services

import android.content.Context

import app.ixsaria.android.notifications.Channels
import app.ixsaria.android.notifications.Notification
import app.ixsaria.android.notifications.NotificationBuilder

import android.app.Notification as OsNotification

object BasicRemoteControlNotificationBuilder {

    /**
     * The third builder argument is passed as null.
     */
    fun buildNotification(
        notification: Notification,
        context: Context
    ): OsNotification = NotificationBuilder(
        notification, Channels.channelBasicRemoteControl, null
    ).build(context)
}
