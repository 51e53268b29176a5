package app.ixsaria.domain.usecases.cros

import app.ixsaria.domain.extensions.isAnyNonCrosHiConnected
import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import app.ixsaria.domain.repositories.HiPairingRepository
import app.ixsaria.domain.usecases.base.UnitBaseUseCase
import javax.inject.Inject

/**
 * UseCase responsible for determining if any hearing instrument (HI) that is not part of the
 * currently paired CROS group is connected.
 *
 * This UseCase delegates the evaluation to the [isAnyNonCrosHiConnected] extension from the
 * `app.ixsaria.domain.extensions` package, applied to the current device states and the
 * currently paired group.
 *
 * @param basicRemoteControlRepository The source of the real-time connection states of all
 * available hearing instruments.
 * @param pairingRepository The source of the currently paired Tx/Rx devices.
 */
class IsAnyNonCrosHiConnectedUseCase @Inject constructor(
    private val basicRemoteControlRepository: HiBasicRemoteControlRepository,
    private val pairingRepository: HiPairingRepository,
) : UnitBaseUseCase<Boolean> {
    /**
     * Executes the logic to determine if any non-paired hearing instruments are connected.
     *
     * It retrieves the latest device states and the current pairing configuration and then passes
     * them to the [isAnyNonCrosHiConnected] utility function for evaluation.
     *
     * @param params A [Unit] object. Not used, as the required data is sourced from injected dependencies.
     * @return The result of [isAnyNonCrosHiConnected] for the current device states and paired group.
     */
    override fun invoke(params: Unit): Boolean {
        // Reads the current values once at call time. Later changes to device states or pairing
        // are not reflected, so callers must invoke again to get a fresh result. The two values
        // are read one after the other, not as a single combined snapshot.
        return basicRemoteControlRepository.deviceStatesFlow.value.isAnyNonCrosHiConnected(pairingRepository.currentlyPairedHiGroupFlow.value)
    }

}
