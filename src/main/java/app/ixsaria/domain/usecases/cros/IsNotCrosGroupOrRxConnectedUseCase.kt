package app.ixsaria.domain.usecases.cros

import app.ixsaria.domain.extensions.isRxConnected
import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import app.ixsaria.domain.repositories.HiPairingRepository
import app.ixsaria.domain.usecases.base.UnitBaseUseCase
import javax.inject.Inject

/**
 * UseCase responsible for determining whether the currently paired group is not a CROS group
 * or its Rx device is connected.
 *
 * The result is `true` under one of two conditions:
 * 1.  The Rx device of the current group is connected according to the current device states.
 * 2.  The current hearing instrument group is not a CROS group.
 *
 * In all other cases the result is `false`.
 *
 * @param basicRemoteControlRepository This is needed to check HiState
 * @param pairingRepository This is needed to check the HiGroup
 */
class IsNotCrosGroupOrRxConnectedUseCase @Inject constructor(
    private val basicRemoteControlRepository: HiBasicRemoteControlRepository,
    private val pairingRepository: HiPairingRepository
) : UnitBaseUseCase<Boolean> {

    /**
     * Executes the check against the currently paired group and device states.
     *
     * @param params This is unused
     * @return `true` if the Rx device is connected or the group is not CROS, `false` otherwise.
     */
    override fun invoke(params: Unit): Boolean {
        // Like the other synchronous checks, this takes a one-time snapshot of the paired group
        // and device states rather than observing them.
        return pairingRepository.currentlyPairedHiGroupFlow.value.let {
            // The Rx check runs first and is evaluated even for a group that is not CROS. Example:
            // a CROS group whose Rx is not connected gives false, while any group that is not CROS
            // gives true whatever the device states are.
            basicRemoteControlRepository.deviceStatesFlow.value.isRxConnected(it) || !it.isCros
        }
    }
}
