package app.ixsaria.domain.usecases.configuration

import app.ixsaria.domain.repositories.HiBluetoothStreamingFeaturesConfigurationRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

/**
 * The Use Case that is responsible for setting the Bluetooth classic pairing status.
 */
class SetBluetoothClassicPairingStatusUseCase @Inject constructor(
    private val repository: HiBluetoothStreamingFeaturesConfigurationRepository
) : SuspendedBaseUseCase<Boolean, Unit> {

    /**
     * Returns Unit, unlike the sibling setters that return HiActionResponse, so callers get no
     * result from the pairing change.
     */
    override suspend operator fun invoke(params: Boolean) {
        repository.changeBluetoothClassicPairingStatus(params)
    }
}
