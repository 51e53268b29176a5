package app.ixsaria.android.notifications

/**
 * Contains the different types of remote FCM push notifications that the app can handle, and utility methods to work
 * with them.
 */
enum class RemoteNotificationType(private val notificationType: String) {
    REMOTE_SUPPORT_STARTED(notificationType = "RemoteSupportSessionStarted"),
    /**
     * The semicolon closes the entry list so that the companion object can follow.
     */
    ;

    companion object {

        /** The key used in the notification payload to identify the notification type. */
        const val NOTIFICATION_TYPE_KEY = "notificationType"

        /** Returns the corresponding notification type based on the [notificationType]. */
        fun from(notificationType: String?) = entries.firstOrNull {
            // Matching uses contains rather than equality, so any value containing
            // "RemoteSupportSessionStarted" maps to that entry. A null or unmatched value returns
            // null.
            notificationType != null && notificationType.contains(it.notificationType)
        }

        /** Returns true if [notificationType] corresponds to a remote support started notification. */
        fun isRemoteSupportStarted(notificationType: String?): Boolean {
            return from(notificationType) == REMOTE_SUPPORT_STARTED
        }
    }
}
