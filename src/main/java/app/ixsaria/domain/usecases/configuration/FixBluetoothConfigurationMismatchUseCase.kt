/*
 * Resolves an adaptive bandwidth mismatch by writing false, so this fix turns adaptive bandwidth
 * off and hands back the repository's HiActionResponse.
 */
package app.ixsaria.domain.usecases.configuration

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.repositories.HiAdaptiveBandwidthBluetoothConfigurationRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase

import javax.inject.Inject

class FixBluetoothConfigurationMismatchUseCase @Inject constructor(
    private val repository: HiAdaptiveBandwidthBluetoothConfigurationRepository
) : UnitSuspendedBaseUseCase<HiActionResponse> {
    override suspend fun invoke(
        params: Unit
    ): HiActionResponse {
        // No current value is read first, so the write happens on every call.
        return repository.setAdaptiveBandwidthStatus(false)
    }
}
