package app.ixsaria.domain.usecases.configuration

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.repositories.HiAdaptiveBandwidthBluetoothConfigurationRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

/**
 * A UseCase which sets the Bluetooth Configuration's status.
 *
 * The status can be enabled when the value is true and disabled when the value is false.
 */
class SetBluetoothConfigurationStatusUseCase @Inject constructor(
    private val repository: HiAdaptiveBandwidthBluetoothConfigurationRepository
) : SuspendedBaseUseCase<Boolean, HiActionResponse> {

    /**
     * @return HiActionResponse object.
     */
    override suspend fun invoke(params: Boolean) =
        repository.setAdaptiveBandwidthStatus(params)
}
