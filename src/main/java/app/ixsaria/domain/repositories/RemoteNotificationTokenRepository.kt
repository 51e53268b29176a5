package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.notification.RemoteNotificationRegistrationToken

/**
 * getToken returns the token without a Result wrapper, unlike the registration calls, so it cannot
 * report failure as a value.
 */
interface RemoteNotificationTokenRepository {
    /**
     * Retrieves remote notification registration token.
     */
    suspend fun getToken(): RemoteNotificationRegistrationToken

    /**
     * Triggers permission request flow if required and initialize listeners and token refresh operations.
     */
    fun initializeReceivingRemoteNotifications()
}
