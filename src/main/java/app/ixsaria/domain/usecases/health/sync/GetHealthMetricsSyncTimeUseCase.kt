/*
 * Exposes the repository's sync time state as a StateFlow, so callers can read the current
 * SyncTimeState or collect its changes. The repository's flow is returned directly, with no
 * mapping.
 */
package app.ixsaria.domain.usecases.health.sync

import app.ixsaria.domain.models.SyncTimeState
import app.ixsaria.domain.repositories.health.HiHealthSyncRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase

import javax.inject.Inject

import kotlin.Unit

import kotlinx.coroutines.flow.StateFlow

class GetHealthMetricsSyncTimeUseCase @Inject internal constructor(
    private val healthSyncRepository: HiHealthSyncRepository
) : StateFlowUnitBaseUseCase<SyncTimeState> {

    override fun invoke(params: Unit): StateFlow<SyncTimeState> =
        healthSyncRepository.syncTimeStateFlow
}
