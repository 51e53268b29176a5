/*
 * Posts and removes a single remote-support reminder notification. The notification manager, tap
 * intent and builder are all created at construction through requireContext, so the fragment must
 * already be attached then. Both show and cancel use REMOTE_SUPPORT_REMINDER_NOTIFICATION_ID, so a
 * cancel removes what a show posted.
 */
package app.ixsaria.android.ui.support.remote.conference

import android.app.PendingIntent

import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment

import app.ixsaria.android.common.R
import app.ixsaria.android.notifications.Channels
import app.ixsaria.android.notifications.NotificationBuilder
import app.ixsaria.android.notifications.REMOTE_SUPPORT_REMINDER_NOTIFICATION_ID
import app.ixsaria.android.notifications.TextNotification
import app.ixsaria.ui.common.ui.common.TextHolder

import javax.inject.Inject

class RemoteSupportNotificationManager @Inject constructor(private val fragment: Fragment) {

    private val notificationManager = NotificationManagerCompat.from(fragment.requireContext())

    /**
     * Tapping the notification opens this app's own launch activity, and the immutable flag stops
     * the receiver from changing the wrapped intent.
     */
    private val pendingIntent: PendingIntent = with(fragment.requireContext()) {
        return@with PendingIntent.getActivity(
            this,
            DEFAULT_REQUEST_CODE,
            packageManager.getLaunchIntentForPackage(packageName),
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    private val notificationBuilder: NotificationBuilder =
        NotificationBuilder(
            notification = TextNotification(
                id = REMOTE_SUPPORT_REMINDER_NOTIFICATION_ID,
                title = TextHolder.AndroidResource(R.string.remotesupport_notification_title),
                description = TextHolder.AndroidResource(R.string.remotesupport_notification_description)
            ),
            channel = Channels.channelRemoteSupport,
            pendingIntent = pendingIntent
        )

    fun showNotification() {
        // The context is fetched again on each call, so calling this after the fragment detaches
        // throws IllegalStateException.
        notificationBuilder.showNotification(context = fragment.requireContext())
    }

    fun cancelNotification() {
        notificationManager.cancel(REMOTE_SUPPORT_REMINDER_NOTIFICATION_ID)
    }

    private companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }
}
