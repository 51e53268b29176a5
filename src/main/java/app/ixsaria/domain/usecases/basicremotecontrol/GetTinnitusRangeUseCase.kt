/*
 * Hands out the repository's tinnitus range as a StateFlow, with no mapping or filtering.
 */
package app.ixsaria.domain.usecases.basicremotecontrol

import app.ixsaria.domain.models.PropertyRange
import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class GetTinnitusRangeUseCase @Inject constructor(private val basicRemoteControlRepository: HiBasicRemoteControlRepository) : StateFlowUnitBaseUseCase<PropertyRange> {
    override fun invoke(params: Unit): StateFlow<PropertyRange> {
        // Callers read limits from this flow directly; the range is not adjusted or validated
        // here.
        return basicRemoteControlRepository.tinnitusRangeFlow
    }
}
