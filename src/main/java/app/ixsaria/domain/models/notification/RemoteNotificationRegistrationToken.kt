package app.ixsaria.domain.models.notification

/**
 * Sealed class representing the registration token for remote notifications.
 */
sealed class RemoteNotificationRegistrationToken(val token: String) {

    /** Registration token used for Baidu remote notifications.
     * @param providerToken The provider-specific Baidu registration token.
     */
    data class Baidu(
        private val providerToken: String
    ) : RemoteNotificationRegistrationToken(
        token = providerToken
    )

    /** Registration token used for Fcm Google remote notifications.
     * @param providerToken The provider-specific FCM registration token.
     */
    data class Fcm(
        private val providerToken: String
    ) : RemoteNotificationRegistrationToken(
        token = providerToken
    )
}
