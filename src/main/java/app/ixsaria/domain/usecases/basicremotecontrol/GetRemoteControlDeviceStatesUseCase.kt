/*
 * Hands out the repository's device state flow unchanged, mapping each side to its state. Because
 * it is a StateFlow, callers can read the current value without collecting.
 */
package app.ixsaria.domain.usecases.basicremotecontrol

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.HiState
import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class GetRemoteControlDeviceStatesUseCase @Inject constructor(
	private val basicRemoteControlRepository: HiBasicRemoteControlRepository
) : StateFlowUnitBaseUseCase<Map<HiSide, HiState>> {

	override operator fun invoke(params: Unit): StateFlow<Map<HiSide, HiState>> =
		basicRemoteControlRepository.deviceStatesFlow
}
