package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.notification.RemoteNotificationRegistrationToken

/**
 * Both calls return Result instead of Unit, so the caller must check for a failed server call.
 * Registration also sends a locale tag.
 */
interface RemoteNotificationRegistrationRepository {
    /**
     * Registers a new or updated notification registration token with the notification server.
     */
    suspend fun registerToken(changeRequest: RemoteNotificationRegistrationToken, localeTag: String): Result<Unit>

    /**
     * Removes a notification registration token from associated notification server.
     */
    suspend fun deregisterToken(changeRequest: RemoteNotificationRegistrationToken): Result<Unit>
}
