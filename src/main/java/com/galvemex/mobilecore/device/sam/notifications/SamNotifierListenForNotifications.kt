/*
 * Handles one raw notification result, logging failures and forwarding successfully parsed
 * notifications.
 */
package com.galvemex.mobilecore.device.sam.notifications

internal suspend fun SamNotifier.listenForNotifications(notification: Result<UByteArray>) {
    notification.onFailure {
        samLogger.logErrorProcessingNotification(it)
        // This return exits the whole function, so getOrThrow below cannot throw.
        return
    }
    val notifications = parseNotification(notification.getOrThrow())
    notifications.onSuccess {
        onNewNotification(it)
    }
    notifications.onFailure {
        samLogger.logErrorProcessingNotification(it)
    }
}
