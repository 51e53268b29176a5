/*
 * Combines the paired group with the per-side mute map, drops the txHi side when the group is
 * CROS, and shares the result as a StateFlow started eagerly in the injected scope.
 */
package app.ixsaria.domain.usecases.basicremotecontrol

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import app.ixsaria.domain.repositories.HiPairingRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class GetMuteStateUseCase @Inject constructor(
    private val basicRemoteControlRepository: HiBasicRemoteControlRepository,
    private val pairingRepository: HiPairingRepository,
    private val scope: CoroutineScope
) : StateFlowUnitBaseUseCase<Map<HiSide, Boolean>> {
    /**
     * Each call builds and starts a new StateFlow, because stateIn runs inside invoke.
     */
    override operator fun invoke(params: Unit): StateFlow<Map<HiSide, Boolean>> = combine(
        pairingRepository.currentlyPairedHiGroupFlow,
        basicRemoteControlRepository.muteStateFlow
    ) { hiGroup, mutedMap ->
        if (!hiGroup.isCros) {
            mutedMap
        } else {
            // If txHi is null, no key equals null, so the whole map is kept.
            mutedMap.filterKeys {
                it != hiGroup.txHi?.hiSide
            }
        }
    }.stateIn(
        scope = scope,
        started = SharingStarted.Eagerly,
        initialValue = basicRemoteControlRepository.muteStateFlow.value
    )
}
