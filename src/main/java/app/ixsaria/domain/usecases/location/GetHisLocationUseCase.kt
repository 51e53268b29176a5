/*
 * Gives read access to stored locations per HiSide as a flow of maps, from the same repository
 * that both save use cases write to.
 */
package app.ixsaria.domain.usecases.location

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.deviceloaction.LocationInfo
import app.ixsaria.domain.repositories.HiLocationInfoRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetHisLocationUseCase @Inject constructor(
    private val hiLocationInfoRepository: HiLocationInfoRepository,
) : FlowUnitBaseUseCase<Map<HiSide, LocationInfo?>> {
    override operator fun invoke(params: Unit): Flow<Map<HiSide, LocationInfo?>> {
        // Map values are nullable, so a side can appear as a key without a known location.
        return hiLocationInfoRepository.hisLocationMapFlow
    }
}
