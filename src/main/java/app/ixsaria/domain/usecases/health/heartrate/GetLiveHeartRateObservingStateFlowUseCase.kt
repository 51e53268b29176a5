/*
 * Exposes the repository's liveHeartRateObservingStateFlow as a StateFlow of Boolean. invoke takes
 * Unit and returns that property, so collectors observe the repository's state directly rather
 * than a flow built here.
 */
package app.ixsaria.domain.usecases.health.heartrate

import app.ixsaria.domain.repositories.LiveHeartRateObservingStateRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class GetLiveHeartRateObservingStateFlowUseCase @Inject constructor(
    private val liveHeartRateObservingStateRepository: LiveHeartRateObservingStateRepository
) : StateFlowUnitBaseUseCase<Boolean> {

    override operator fun invoke(params: Unit): StateFlow<Boolean> =
        liveHeartRateObservingStateRepository.liveHeartRateObservingStateFlow
}
