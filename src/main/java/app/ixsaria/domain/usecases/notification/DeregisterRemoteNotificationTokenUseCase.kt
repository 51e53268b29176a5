/*
 * Withdraws this device's remote notification token from the registration backend and clears the
 * locally saved copy, calling the backend only when a current token exists and a saved token
 * preference is set.
 */
package app.ixsaria.domain.usecases.notification

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.repositories.RemoteNotificationRegistrationRepository
import app.ixsaria.domain.repositories.RemoteNotificationTokenRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import kotlinx.coroutines.flow.first
import javax.inject.Inject

class DeregisterRemoteNotificationTokenUseCase
    @Inject
    constructor(
        private val remoteNotificationRegistrationRepository: RemoteNotificationRegistrationRepository,
        private val remoteNotificationTokenRepository: RemoteNotificationTokenRepository,
        private val preferencesRepository: PreferencesRepository,
    ) : UnitSuspendedBaseUseCase<Unit> {
        override suspend fun invoke(params: Unit) {
            val token = remoteNotificationTokenRepository.getToken() ?: return
            val isTokenValueSet = preferencesRepository.remoteNotificationToken.isValueSet().first()

            if (!isTokenValueSet) return

            // Sends the token fetched now, not the saved one; the preference is removed only on
            // success, so after a failure it stays set and a later call tries again.
            remoteNotificationRegistrationRepository.deregisterToken(token).onSuccess {
                preferencesRepository.remoteNotificationToken.remove()
            }
        }
    }
