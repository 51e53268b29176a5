package app.ixsaria.domain.usecases.configuration

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.repositories.HiAutoOnConfigurationRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase

import javax.inject.Inject

/**
 * Use case to fix hearing device auto-on configuration mismatch by setting auto-on to ENABLED.
 *
 * Usage:
 * ```
 * val result = fixAutoOnMismatchUseCase(Unit)
 * ```
 */
class FixAutoOnMismatchUseCase @Inject constructor(
    private val repository: HiAutoOnConfigurationRepository
) : UnitSuspendedBaseUseCase<HiActionResponse> {

    /**
     * Sets auto-on status to ENABLED.
     *
     * @return [HiActionResponse] with success/failure status.
     */
    override suspend fun invoke(params: Unit) = repository.setAutoOnStatus(true)
}
