package app.ixsaria.domain.usecases.configuration

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.configuration.DoubleTapActionStatus
import app.ixsaria.domain.repositories.HiDoubleTapActionConfigurationRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

/**
 * A UseCase which sets the Double-Tap Action Configuration's status.
 */
class SetDoubleTapStatusUseCase @Inject constructor(
    private val repository: HiDoubleTapActionConfigurationRepository
) : SuspendedBaseUseCase<SetDoubleTapStatusUseCase.Params, HiActionResponse> {

    /**
     * @return the HiActionResponse object.
     */
    override suspend fun invoke(params: Params) = repository.setDoubleTapActionStatus(params)

    /**
     * The Use case compatible [DeviceFeatureUseCaseParams].
     * @property side the side of the connected hearing instrument
     * @property doubleTapActionStatus the double tap action status we want to set.
     */
    data class Params(
        override val side: HiSide,
        val doubleTapActionStatus: DoubleTapActionStatus
    ) : DeviceFeatureUseCaseParams<DoubleTapActionStatus>(
        side = side,
        actionStatus = doubleTapActionStatus
    )
}
