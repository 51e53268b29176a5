package app.ixsaria.domain.usecases.health.heartrate

import app.ixsaria.domain.repositories.LiveHeartRateObservingStateRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SetLiveHeartRateObservingStartedUseCase @Inject constructor(
    private val liveHeartRateObservingStateRepository: LiveHeartRateObservingStateRepository
) : SuspendedBaseUseCase<Boolean, Unit> {

	/**
	 * The flag is written straight to the repository. False is stored just like true, with no
	 * check of the current state.
	 */
	override suspend fun invoke(
		params: Boolean
	) {
		liveHeartRateObservingStateRepository.setLiveHeartRateObservingStarted(
			params
		)
	}
}
