/*
 * Reads once whether the app still has to ask for notification permission, and returns the stored
 * preference as it is; the Unit params are ignored.
 */
package app.ixsaria.domain.usecases.intro

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

internal class NeedsToRequestNotificationPermissionUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : UnitSuspendedBaseUseCase<Boolean> {
    override suspend fun invoke(params: Unit): Boolean =
        preferencesRepository.needsToRequestNotificationPermission.getValue()
}
