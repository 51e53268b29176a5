package app.ixsaria.domain.usecases.configuration

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.repositories.HiTapSensitivityConfigurationRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

/**
 * A UseCase which fetches a [kotlinx.coroutines.flow.StateFlow] to get whether the
 * Tap Sensitivity Feature is supported or not.
 */
class IsTapSensitivityFeatureSupportedMapUseCase @Inject constructor(
    private val repository: HiTapSensitivityConfigurationRepository
) : StateFlowUnitBaseUseCase<Map<HiSide, Boolean?>> {

    /**
     * @return the StateFlow that represents the status of the TapSensitivity feature.
     */
    override fun invoke(params: Unit): StateFlow<Map<HiSide, Boolean?>> {
        // The repository's StateFlow is returned as is, so every caller shares its current value
        // and updates; a null entry for a side passes through unchanged.
        return repository.isTapSensitivityFeatureSupportedMapFlow
    }
}
