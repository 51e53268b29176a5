/*
 * Writes the given flag into the same preference that NeedsToRequestNotificationPermissionUseCase
 * reads, so this setter and that reader share one stored flag.
 */
package app.ixsaria.domain.usecases.intro

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

internal class SetNeedsToRequestNotificationPermissionUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : SuspendedBaseUseCase<Boolean, Unit> {
    override suspend fun invoke(params: Boolean) =
        preferencesRepository.needsToRequestNotificationPermission.setValue(params)
}
