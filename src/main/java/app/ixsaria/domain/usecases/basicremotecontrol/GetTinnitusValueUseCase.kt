/*
 * Hands out the repository's current tinnitus value as a StateFlow of Double.
 */
package app.ixsaria.domain.usecases.basicremotecontrol

import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class GetTinnitusValueUseCase @Inject constructor(private val basicRemoteControlRepository: HiBasicRemoteControlRepository) : StateFlowUnitBaseUseCase<Double> {
    override fun invoke(params: Unit): StateFlow<Double> {
        // The value is passed through untouched, with no clamping to the tinnitus range.
        return basicRemoteControlRepository.tinnitusValueFlow
    }
}
