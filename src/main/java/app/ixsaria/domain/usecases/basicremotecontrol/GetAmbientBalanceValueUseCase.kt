/*
 * Passes the repository's ambient balance value through unchanged as a StateFlow of Double, with
 * no clamping against the range.
 */
package app.ixsaria.domain.usecases.basicremotecontrol

import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class GetAmbientBalanceValueUseCase @Inject constructor(
    private val basicRemoteControlRepository: HiBasicRemoteControlRepository
) : StateFlowUnitBaseUseCase<Double> {
    /**
     * The params argument is Unit and is not read.
     */
    override operator fun invoke(params: Unit): StateFlow<Double> =
        basicRemoteControlRepository.ambientBalanceValueFlow
}
