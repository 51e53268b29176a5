/*
 * Sends a new ambient balance value to the repository and returns its HiActionResponse. The Double
 * is forwarded exactly as received, with no range check or rounding here, so any limits are left
 * to the repository.
 */
package app.ixsaria.domain.usecases.basicremotecontrol

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SetAmbientBalanceValueUseCase @Inject constructor(
    private val basicRemoteControlRepository: HiBasicRemoteControlRepository
) : SuspendedBaseUseCase<Double, HiActionResponse> {

    override suspend fun invoke(params: Double) =
        basicRemoteControlRepository.setAmbientBalanceValue(params)
}
