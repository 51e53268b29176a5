package app.ixsaria.domain.usecases.cros

import app.ixsaria.domain.extensions.isRxConnected
import app.ixsaria.domain.extensions.isTxConnected
import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import app.ixsaria.domain.repositories.HiPairingRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * UseCase responsible for checking if both the Tx and Rx hearing instruments are currently
 * connected. This provides a reactive [Flow] that emits `true` only when both the Rx and the Tx
 * instrument of the currently paired group are connected.
 *
 * This logic is derived by combining the real-time connection state of the devices with the
 * reactive data of the currently paired [PairedHiGroup].
 *
 * @param basicRemoteControlRepository The source of the real-time connection states of individual
 * hearing instruments.
 * @param pairingRepository The source of the currently paired Tx/Rx devices, via the
 * reactive `currentlyPairedHiGroupFlow`.
 */
class AreTxAndRxConnectedUseCase @Inject constructor(
    private val basicRemoteControlRepository: HiBasicRemoteControlRepository,
    private val pairingRepository: HiPairingRepository,
) : FlowUnitBaseUseCase<Boolean>{
    /**
     * Executes the logic to reactively check the connection status of the paired Tx and Rx devices.
     *
     * It combines two upstream flows:
     * 1. [HiBasicRemoteControlRepository.deviceStatesFlow]: emits the latest connection
     * states of the devices.
     * 2. [HiPairingRepository.currentlyPairedHiGroupFlow]: emits the currently
     * paired [PairedHiGroup].
     *
     * @param params A [Unit] object. Not used, as the required data is sourced from injected dependencies.
     * @return A [Flow] that emits `true` if both the Tx and Rx devices are connected, and `false` otherwise.
     */
    override operator fun invoke(params: Unit): Flow<Boolean> {
        // combine emits nothing until both flows have emitted once, then re-evaluates on every
        // emission of either, so equal results can repeat. Rx is checked first; when it is not
        // connected, the Tx check is skipped.
        return combine(
            basicRemoteControlRepository.deviceStatesFlow,
            pairingRepository.currentlyPairedHiGroupFlow,transform = { deviceStates, pairedHiGroup ->
                deviceStates.isRxConnected(pairedHiGroup) && deviceStates.isTxConnected(pairedHiGroup)
            }
        )

    }
}
