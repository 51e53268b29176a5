/*
 * Stores the caller's Boolean in the isLocationPermissionAllowed preference, so passing false
 * records the permission as not allowed.
 */
package app.ixsaria.domain.usecases.location

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SetLocationPermissionAsGrantedUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
) : SuspendedBaseUseCase<Boolean, Unit> {
    override suspend fun invoke(params: Boolean) {
        preferencesRepository.isLocationPermissionAllowed.setValue(params)
    }
}
