package app.ixsaria.android.notifications

import androidx.navigation.NavDeepLinkBuilder
import app.ixsaria.android.R
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.usecases.appupdate.AppWasUpdatedUseCase
import app.ixsaria.domain.usecases.configuration.GetRemoteSupportNotificationEnabledUseCase
import app.ixsaria.domain.usecases.notification.RegisterRemoteNotificationTokenUseCase
import app.ixsaria.ui.common.ui.common.TextHolder
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * A service that will handle receiving push notifications.
 */
@AndroidEntryPoint
class RemoteNotificationService : Hilt_RemoteNotificationService() {

    @Inject
    lateinit var logger: AppLogger

    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    @Inject
    lateinit var scope: CoroutineScope

    @Inject
    lateinit var registerRemoteNotificationTokenUseCase: RegisterRemoteNotificationTokenUseCase

    @Inject
    lateinit var appWasUpdatedUseCase: AppWasUpdatedUseCase

    @Inject
    lateinit var getRemoteSupportNotificationEnabledUseCase: GetRemoteSupportNotificationEnabledUseCase

    /**
     * Will be called when data messages are received from server.
     * Here we check if the incoming message is a Remote support notification, and if so, we show a notification.
     * This is only called when:
     * - the app is in the foreground
     * - the app is in the background, and the message is a data message (message with no `title`, `body` or `image`)
     * - Note: Notification messages are handled in the OS and are not passed down here to this method
     */
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        logger.d(
            FunctionalArea.REMOTE_NOTIFICATION,
            "Received FCM message",
        )

        // Only messages with a non-empty data map are considered. A message with no data is logged
        // and then dropped.
        if (message.data.isNotEmpty()) {
            val notificationTitle = message.notification?.title
            val notificationMessage = message.notification?.body
            val notificationType =
                RemoteNotificationType.from(
                    message.data[RemoteNotificationType.NOTIFICATION_TYPE_KEY],
                )

            // All three must be present. A message missing the notification title or body, or
            // whose type key is absent or unrecognised, shows nothing.
            if (notificationTitle != null && notificationMessage != null && notificationType != null) {
                logger.d(
                    FunctionalArea.REMOTE_NOTIFICATION,
                    "Notification received: title=$notificationTitle, message=$notificationMessage, type=$notificationType",
                )

                // first() suspends, so the check runs in the injected scope. The notification may
                // therefore appear after this callback has returned.
                scope.launch {
                    // Only the first emitted value is read, so a later change to the setting does
                    // not affect this message.
                    val isRemoteSupportEnabled = getRemoteSupportNotificationEnabledUseCase().first()
                    // Both conditions are required. If the setting is off, or the type is any
                    // other entry, the message is silently dropped.
                    if (isRemoteSupportEnabled && notificationType == RemoteNotificationType.REMOTE_SUPPORT_STARTED) {
                        logger.v(
                            FunctionalArea.REMOTE_NOTIFICATION,
                            "Showing remote support notification",
                        )
                        showNotification(notificationTitle, notificationMessage)
                    }
                }
            }
        }
    }

    /**
     * Called if the FCM registration token is updated. This may occur if the security of
     * the previous token had been compromised. Note that this is called when the token
     * is initially generated so this is where you would retrieve the token.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        logger.d(
            FunctionalArea.REMOTE_NOTIFICATION,
            "Received FCM token",
        )

        // If the app is updating, the token will be registered as part of the update process
        if (appWasUpdatedUseCase.isUpdating) {
            logger.d(
                FunctionalArea.REMOTE_NOTIFICATION,
                "App is updating, remote notification token will be registered as part of the update process",
            )
        } else {
            // Otherwise, the token will be registered now by the `RemoteNotificationService`
            scope.launch(ioDispatcher) {
                // Runs on the injected IO dispatcher. onNewToken returns before registration
                // finishes, and any failure surfaces only inside this coroutine.
                registerRemoteNotificationTokenUseCase(
                    params = false,
                )
            }
        }
    }

    /** Show the [notificationMessage] as a notification. */
    private fun showNotification(
        notificationTitle: String,
        notificationMessage: String,
    ) {
        // Every remote support notification is built with the same fixed ID from the companion
        // object.
        val notification = TextNotification(
            id = REMOTE_SUPPORT_NOTIFICATION_ID,
            title = TextHolder.StringText(notificationTitle),
            description = TextHolder.StringText(notificationMessage),
        )

        // Tapping the notification opens remoteSupportHomeFragment in nav_graph_global through a
        // deep-link PendingIntent built by NavDeepLinkBuilder.
        val destination = NavDeepLinkBuilder(this)
            .setGraph(R.navigation.nav_graph_global)
            .setDestination(R.id.remoteSupportHomeFragment)
            .createPendingIntent()

        NotificationBuilder(
            notification = notification,
            channel = Channels.channelRemoteSupport,
            pendingIntent = destination,
        ).showNotification(this)
    }

    companion object {

        /** A constant notification ID only used to correlate a notification for remote support. */
        private const val REMOTE_SUPPORT_NOTIFICATION_ID = 8
    }
}
