package app.ixsaria.domain.usecases.configuration

import app.ixsaria.domain.models.configuration.DeviceFeatureValue
import app.ixsaria.domain.repositories.HiAcceptEndCallOrStreamConfigurationRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.StateFlow

/**
 * Use case to get accept/end call or stream action feature status.
 */
class GetAcceptEndCallOrStreamStatusUseCase @Inject constructor(
    private val repository: HiAcceptEndCallOrStreamConfigurationRepository
) : StateFlowUnitBaseUseCase<DeviceFeatureValue> {
    /**
     * Get the status of the accept/end call or stream feature
     * @return The [DeviceFeatureValue] of the feature
     */
    override fun invoke(
        params: Unit
    ): StateFlow<DeviceFeatureValue> {
        // Returns the repository's StateFlow directly, so every caller shares one current value
        // and a new collector gets the latest status at once.
        return repository.acceptEndCallOrStreamStatusFlow
    }
}
