/*
 * Sends a new tinnitus value to the repository's setTinnitusValue and returns its
 * HiActionResponse. The Double is not validated or scaled here, so any allowed range is left to
 * the repository.
 */
package app.ixsaria.domain.usecases.basicremotecontrol

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SetTinnitusValueUseCase @Inject constructor(
    private val basicRemoteControlRepository: HiBasicRemoteControlRepository
) : SuspendedBaseUseCase<Double, HiActionResponse> {

    override suspend fun invoke(params: Double) =
        basicRemoteControlRepository.setTinnitusValue(params)
}
