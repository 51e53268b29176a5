/*
 * Keeps stored HI locations current by combining three flows: whether the find-hearing-aids and
 * global location settings are enabled, the per-side HI connection states, and non-null device
 * locations. Once each source has emitted, any new emission writes the latest location under every
 * connected side. The returned Flow<Unit> does nothing until it is collected, so saving only
 * happens while a caller collects it.
 */
package app.ixsaria.domain.usecases.location

import app.ixsaria.domain.models.HiConnectionState
import app.ixsaria.domain.repositories.HiLocationInfoRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import app.ixsaria.domain.usecases.common.GetAdvancedHiStateUseCase
import app.ixsaria.domain.usecases.hifinder.IsFindMyHearingAidsAndGlobalLocationEnabledUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

/**
 * Saves the current location for all HIs that are currently connected,
 * as long as finding hearing aids and global location are enabled.
 */
class SaveLocationForConnectedHisUseCase(
    private val hiLocationInfoRepository: HiLocationInfoRepository,
    private val getDeviceCurrentLocationUseCase: GetDeviceCurrentLocationUseCase,
    private val advancedHiStateUseCase: GetAdvancedHiStateUseCase,
    private val isFindMyHearingAidsAndGlobalLocationEnabledUseCase: IsFindMyHearingAidsAndGlobalLocationEnabledUseCase,
) : FlowUnitBaseUseCase<Unit> {
    override fun invoke(params: Unit): Flow<Unit> {
        // combine reuses the latest value from each source, so a new connection state is saved
        // with the last known location. While the setting is off, the lambda returns without
        // saving.
        return combine(
            isFindMyHearingAidsAndGlobalLocationEnabledUseCase(),
            advancedHiStateUseCase(),
            getDeviceCurrentLocationUseCase()
                .filterNotNull(),
        ) { isEnabled, hiStateMap, location ->
            if (!isEnabled) return@combine

            // Only Connected sides are kept. For example, {A: Connected, B: any other state}
            // yields [A].
            val connectedSides = hiStateMap.filterValues { it is HiConnectionState.Connected }
                .keys
                .toList()

            // When no side is connected the repository is not called.
            if (connectedSides.isNotEmpty()) {
                val hiLocationMap = connectedSides.associateWith { location }
                hiLocationInfoRepository.saveHiLocation(hiLocationMap)
            }
        }
    }
}
