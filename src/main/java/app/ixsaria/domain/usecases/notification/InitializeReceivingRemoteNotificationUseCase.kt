/*
 * Starts the token repository's setup for receiving remote notifications; it takes no input and
 * returns nothing, so callers invoke it with Unit.
 */
package app.ixsaria.domain.usecases.notification

import app.ixsaria.domain.repositories.RemoteNotificationTokenRepository
import app.ixsaria.domain.usecases.base.UnitBaseUseCase
import javax.inject.Inject

class InitializeReceivingRemoteNotificationUseCase
    @Inject
    constructor(private val repository: RemoteNotificationTokenRepository) : UnitBaseUseCase<Unit> {
        override fun invoke(params: Unit) {
            repository.initializeReceivingRemoteNotifications()
        }
    }
