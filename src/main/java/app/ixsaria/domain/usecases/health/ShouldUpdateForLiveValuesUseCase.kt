/*
 * Combines the repository's supported and updatable live metric kind flows into one Boolean flow
 * for the given kind. The value is re-evaluated each time either source emits, once both have
 * emitted at least once.
 */
package app.ixsaria.domain.usecases.health

import app.ixsaria.domain.models.health.LiveFitnessMetricKind
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.usecases.base.FlowBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.combine

/*
 * Emits true when the metric kind is not supported as a live value but is updatable.
*/

class ShouldUpdateForLiveValuesUseCase @Inject constructor(

    private val repository: HiHealthMetricsRepository

) : FlowBaseUseCase<LiveFitnessMetricKind, Boolean> {

    override fun invoke(params: LiveFitnessMetricKind) = repository.supportedLiveMetricKindsFlow.combine(
        repository.updatableLiveMetricKindsFlow
    ) { supportedIndicatorKinds, updatableIndicatorKinds ->

        when {

            // Supported wins: a kind found in both sets yields false, so true comes only from a
            // kind that is updatable but not supported.
            params in supportedIndicatorKinds -> false

            params in updatableIndicatorKinds -> true

            else -> false

        }

    }

}
