/*
 * Combines the repository's rechargeable flow with a flag saying whether the preference already
 * holds a value, and saves the repository value only while that flag is false. Because of take(1),
 * the flow completes after the first combined emission. A collector therefore waits until both
 * sources have emitted once, then finishes.
 */
package app.ixsaria.domain.usecases.monitoring

import app.ixsaria.domain.repositories.HiMonitoringRepository
import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.take

class WaitUntilPairedHisTypeResultIsSetUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
    private val monitoringRepository: HiMonitoringRepository
) : FlowUnitBaseUseCase<Unit> {

    // Stores the first reported rechargeable state unless a value was already saved
    override fun invoke(params: Unit): Flow<Unit> =
        combine(
            monitoringRepository.areRechargeableHisFlow,
            preferencesRepository.areHisRechargeable.isValueSet()
        ) { areRechargeable, resultIsSet ->
            if (!resultIsSet) {
                // Runs at most once per collection because take(1) cancels the flow after this
                // first emission, so later repository values never overwrite it.
                preferencesRepository.areHisRechargeable.setValue(areRechargeable)
            }
        }.take(1)
}
