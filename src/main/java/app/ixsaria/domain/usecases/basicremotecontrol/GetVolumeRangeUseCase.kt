/*
 * Provides the volume range of each hearing instrument side as a StateFlow. It takes the
 * repository's per-side map and passes it through onlyPaired, together with
 * GetPairedHiGroupUseCase and the injected CoroutineScope.
 */
package app.ixsaria.domain.usecases.basicremotecontrol

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.PropertyRange
import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import app.ixsaria.domain.usecases.pairing.GetPairedHiGroupUseCase
import app.ixsaria.domain.usecases.pairing.onlyPaired
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Get the range of the volume of the paired hearing instruments.
 */
class GetVolumeRangeUseCase @Inject constructor(
    private val basicRemoteControlRepository: HiBasicRemoteControlRepository,
    private val getPairedHiGroupUseCase: GetPairedHiGroupUseCase,
    private val scope: CoroutineScope
) : StateFlowUnitBaseUseCase<Map<HiSide, PropertyRange>> {
    /**
     * onlyPaired is applied again on every invoke, not once at construction.
     */
    override fun invoke(params: Unit): StateFlow<Map<HiSide, PropertyRange>> {
        // Both the paired-group use case and the scope go to onlyPaired, which turns the
        // repository flow into the StateFlow returned to the caller.
        return basicRemoteControlRepository.volumeRangeFlow
            .onlyPaired(getPairedHiGroupUseCase, scope)
    }
}
