/*
 * Hands out the repository's live-subscriptions-stopped state flow as is, so collectors receive
 * its current value on collection and then each later change.
 */
package app.ixsaria.domain.usecases.health

import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.StateFlow

class ObserveLiveSubscriptionsInnerStoppingUseCase @Inject constructor(
    private val repository: HiHealthMetricsRepository
) : StateFlowUnitBaseUseCase<Any?> {
    override fun invoke(params: Unit): StateFlow<Any?> {
        return repository.liveSubscriptionsStoppedFlow
    }
}
