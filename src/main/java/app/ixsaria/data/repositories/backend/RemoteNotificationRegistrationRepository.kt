/*
 * Registers or deregisters a remote notification token once for each distinct non-empty rendezvous
 * id stored in preferences. Both public operations pass their API call as a lambda to one shared
 * helper, which runs it per id and folds the results into a single Result.
 */
package app.ixsaria.data.repositories.backend

import app.ixsaria.data.services.ApiResult
import app.ixsaria.data.services.facade.RemoteNotificationRequestApi
import app.ixsaria.domain.models.notification.RemoteNotificationRegistrationToken
import app.ixsaria.domain.repositories.PreferencesRepository
import javax.inject.Inject

class RemoteNotificationRegistrationRepository @Inject constructor(
    private val remoteNotificationRequestApi: RemoteNotificationRequestApi,
    private val preferencesRepository: PreferencesRepository,
) : app.ixsaria.domain.repositories.RemoteNotificationRegistrationRepository {

    override suspend fun registerToken(
        changeRequest: RemoteNotificationRegistrationToken,
        localeTag: String,
    ): Result<Unit> =
        processTokenChange { rendezvousId ->
            remoteNotificationRequestApi.registerToken(changeRequest, localeTag, rendezvousId)
        }

    override suspend fun deregisterToken(
        changeRequest: RemoteNotificationRegistrationToken,
    ): Result<Unit> =
        processTokenChange { rendezvousId ->
            remoteNotificationRequestApi.deregisterToken(changeRequest, rendezvousId)
        }

    private suspend fun processTokenChange(
        handleRendezvousId: suspend (String) -> ApiResult<Unit>,
    ): Result<Unit> {
        // Empty ids are dropped and duplicates are collapsed before any call is made, and the
        // calls run one after another in list order; for example, ids "a", "", "a", "b" produce
        // exactly two calls, for "a" and then "b".
        val results = preferencesRepository.hiInformation.getValue()
            .mapNotNull { it.rendezvousId.ifEmpty { null } }
            .distinct()
            .map { handleRendezvousId(it) }

        return when {
            // A single BaseError fails the whole operation even if other calls succeeded, so this
            // check must come before the success branch.
            results.any { it is ApiResult.BaseError } -> Result.failure(Exception("Error changing registration status of token"))
            // No usable ids means no calls were made, which is reported as a failure rather than a
            // success.
            results.count() > 0 -> Result.success(Unit)
            else -> Result.failure(Exception("No operations to perform"))
        }
    }

}
