package app.ixsaria.domain.usecases.configuration

import app.ixsaria.domain.models.configuration.DeviceFeatureValue
import app.ixsaria.domain.repositories.HiAutoOnConfigurationRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.StateFlow

/**
 * Use case to get the current auto-on status.
 *
 * Usage:
 * ```
 * val autoOnStatus = getAutoOnStatusUseCase(Unit).collectAsState()
 * ```
 */
class GetAutoOnStatusUseCase @Inject constructor(
    private val repository: HiAutoOnConfigurationRepository
) : StateFlowUnitBaseUseCase<DeviceFeatureValue> {

    /**
     * Returns a StateFlow of the current auto-on status.
     *
     * @return StateFlow emitting [DeviceFeatureValue]
     */
    override operator fun invoke(
        params: Unit
    ): StateFlow<DeviceFeatureValue> {
        // No new flow is built here. Callers read the repository's StateFlow, so the value is
        // available synchronously and repeated equal statuses are not re-emitted.
        return repository.autoOnStatusFlow
    }
}
