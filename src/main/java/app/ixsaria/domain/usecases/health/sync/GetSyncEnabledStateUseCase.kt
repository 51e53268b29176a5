/*
 * Returns the repository's StateFlow of the health sync enabled flag. Callers can read its value
 * or collect later changes.
 */
package app.ixsaria.domain.usecases.health.sync

import app.ixsaria.domain.repositories.health.HiHealthSyncRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase

import javax.inject.Inject

import kotlin.Unit

import kotlinx.coroutines.flow.StateFlow

class GetSyncEnabledStateUseCase @Inject internal constructor(
    private val repository: HiHealthSyncRepository
) : StateFlowUnitBaseUseCase<Boolean> {

    override operator fun invoke(params: Unit): StateFlow<Boolean> = repository.isSyncEnabledStateFlow

}
