/*
 * Exposes, as a flow, the stored preference telling whether the paired His are rechargeable.
 */
package app.ixsaria.domain.usecases.monitoring

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ArePairedHisRechargeableUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : FlowUnitBaseUseCase<Boolean?> {
    override operator fun invoke(params: Unit): Flow<Boolean?> {
        // The preference's value flow is returned directly, so collectors must handle null as well
        // as true and false.
        return preferencesRepository.areHisRechargeable.valueFlow
    }
}
