/*
 * Provides the current volume value of each hearing instrument side as a StateFlow. The
 * repository's per-side map passes through onlyPaired, with the paired-group use case and the
 * injected scope.
 */
package app.ixsaria.domain.usecases.basicremotecontrol

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import app.ixsaria.domain.usecases.pairing.GetPairedHiGroupUseCase
import app.ixsaria.domain.usecases.pairing.onlyPaired
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Built the same way as GetVolumeRangeUseCase, so ranges and values go through the same onlyPaired
 * step.
 */
class GetVolumeValueUseCase @Inject constructor(
    private val basicRemoteControlRepository: HiBasicRemoteControlRepository,
    private val getPairedHiGroupUseCase: GetPairedHiGroupUseCase,
    private val scope: CoroutineScope
) : StateFlowUnitBaseUseCase<Map<HiSide, Double>> {
    /**
     * onlyPaired is applied on each call, not once at construction.
     */
    override fun invoke(params: Unit): StateFlow<Map<HiSide, Double>> {
        return basicRemoteControlRepository.volumeValueFlow
            .onlyPaired(getPairedHiGroupUseCase, scope)
    }
}
