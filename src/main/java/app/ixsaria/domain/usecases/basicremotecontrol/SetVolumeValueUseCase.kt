/*
 * Sets volume for one or more sides in a single call by handing a map from HiSide to Double to the
 * repository. Entries are neither checked nor filled in here, so a side missing from the map is
 * simply absent from the call, and an empty map is passed on as well.
 */
package app.ixsaria.domain.usecases.basicremotecontrol

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SetVolumeValueUseCase @Inject constructor(
    private val basicRemoteControlRepository: HiBasicRemoteControlRepository
) : SuspendedBaseUseCase<Map<HiSide, Double>, HiActionResponse> {

    override suspend fun invoke(params: Map<HiSide, Double>) =
        basicRemoteControlRepository.setVolumeValue(params)
}
