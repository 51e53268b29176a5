/*
 * Sends a new Cros balance value to the repository and returns its HiActionResponse. The Double is
 * passed on unchanged, with no clamping or validation in this class, so any out-of-range value
 * reaches the repository.
 */
package app.ixsaria.domain.usecases.basicremotecontrol

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SetCrosBalanceValueUseCase @Inject constructor(
    private val basicRemoteControlRepository: HiBasicRemoteControlRepository
) : SuspendedBaseUseCase<Double, HiActionResponse> {

    override suspend fun invoke(params: Double) =
        basicRemoteControlRepository.setCrosBalanceValue(params)
}
