package app.ixsaria.domain.usecases.hifinder

import app.ixsaria.domain.extensions.runPerSide
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.deviceloaction.Address
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import app.ixsaria.domain.usecases.location.GetHisLocationUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Maps each hearing aid side, treated as disconnected, to an [Address]
 * derived from that side's entry in the hearing aids' location map.
 */
internal class GetLatLngToAddressMapForDisconnectedHisUseCase(
    private val getHisLocationUseCase: GetHisLocationUseCase,
    private val getSideToAddressMapForDisconnectedHiUseCase: GetSideToAddressMapForDisconnectedHiUseCase
) : FlowUnitBaseUseCase<Map<HiSide, Address?>> {

    override fun invoke(params: Unit): Flow<Map<HiSide, Address?>> {
        // Each side gets its own flow; it[side] yields null when the location map has no entry for
        // that side, and that null goes on to the per-side use case.
        return runPerSide { side ->
            getSideToAddressMapForDisconnectedHiUseCase(
                GetSideToAddressMapForDisconnectedHiUseCase.Params(
                    side = side,
                    locationInfoFlow = getHisLocationUseCase().map { it[side] }
                )
            )
        }
    }
}
