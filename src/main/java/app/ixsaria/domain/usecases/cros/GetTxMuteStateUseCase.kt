package app.ixsaria.domain.usecases.cros

import app.ixsaria.domain.models.HiState
import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import app.ixsaria.domain.repositories.HiPairingRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * UseCase responsible for providing a reactive flow of the mute state of the transmitter (Tx) hearing instrument.
 * This allows UI components to observe and respond to mute changes in real-time.
 *
 * This logic combines the mute states, the device connection states and the currently paired group. The mute
 * state of the Tx side is only used if the paired group has a Tx device and that device is connected; otherwise
 * `false` is emitted. The state of the Rx side is not relevant.
 *
 * @param basicRemoteControlRepository The source of the mute states and connection states of individual devices.
 * @param pairingRepository The source of pairing data, which is used to identify the paired Tx device.
 * @param scope The `CoroutineScope` used to convert the flow to a `StateFlow`.
 */
class GetTxMuteStateUseCase @Inject constructor(
    private val basicRemoteControlRepository: HiBasicRemoteControlRepository,
    private val pairingRepository: HiPairingRepository,
    private val scope: CoroutineScope
): StateFlowUnitBaseUseCase<Boolean>{
    /**
     * Executes the logic to retrieve a reactive flow of the Tx device's mute state.
     *
     * This function combines the flows of mute states and device states from the [HiBasicRemoteControlRepository]
     * with the flow of the paired group from the [HiPairingRepository].
     *
     * @param params A [Unit] object, which is not used by this implementation but is required by the interface.
     * @return A [StateFlow], started eagerly with an initial value of `false`, that emits the current mute state
     * (`true` for muted, `false` for unmuted) of the connected Tx device. If the group has no Tx device, the Tx
     * device is not connected or no mute state is known for its side, `false` is emitted.
     */
    override fun invoke(params: Unit): StateFlow<Boolean> {
        // Nothing is emitted past the initial false until all three flows have emitted once.
        // Eagerly starts collecting at once and keeps collecting for the life of scope, and each
        // call builds its own StateFlow and collector. A connected Tx side with no entry in
        // muteStateList reads as false, and a disconnected Tx side or a group without Tx also
        // gives false, so unmuted and unknown look the same.
        return combine(
            basicRemoteControlRepository.muteStateFlow,
            basicRemoteControlRepository.deviceStatesFlow,
            pairingRepository.currentlyPairedHiGroupFlow
        ) { muteStateList, deviceStatesMap, currentlyPairedHiGroup ->
            currentlyPairedHiGroup.txHi?.hiSide?.takeIf { hiSide ->
                deviceStatesMap[hiSide] == HiState.CONNECTED
            }?.let { hiSide -> muteStateList.getOrDefault(hiSide, false) } ?: false
        }
        .stateIn(scope,SharingStarted.Eagerly,false)
    }

}
