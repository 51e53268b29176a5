/*
 * Emits whether any supported metric kind needs a health profile, recomputed on each emission of
 * the repository's supported-kinds flow.
 */
package app.ixsaria.domain.usecases.health

import app.ixsaria.domain.models.health.needHealthProfile
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class NeedHealthProfileUseCase @Inject constructor(
    private val repository: HiHealthMetricsRepository
) : FlowUnitBaseUseCase<Boolean> {
    override fun invoke(params: Unit): Flow<Boolean> {
        // Empty lists are dropped, so no false is emitted before kinds are known; a list
        // containing one kind that needs a profile yields true.
        return repository.supportedMetricKindsFlow
            .filter { it.isNotEmpty() }
            .map { supportedMetricKinds ->
                supportedMetricKinds.any { it.needHealthProfile }
            }
    }
}
