package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.notification.RemoteNotificationRegistrationToken

/**
 * getToken returns the token without a Result wrapper, unlike the registration calls; a failed
 * fetch gives null.
 */
interface RemoteNotificationTokenRepository {
    /**
     * Retrieves remote notification registration token.
     */
    suspend fun getToken(): RemoteNotificationRegistrationToken?

    /**
     * Triggers permission request flow if required and initialize listeners and token refresh operations.
     */
    fun initializeReceivingRemoteNotifications()
}
