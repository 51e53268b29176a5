package app.ixsaria.domain.usecases.configuration

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.repositories.HiAutoOnConfigurationRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

/**
 *  A UseCase which sets the Auto On Feature's status.
 * The status can be enabled when the value is true and disabled when
 * the value is false.
 */
class SetAutoOnStatusUseCase @Inject constructor(
    private val repository: HiAutoOnConfigurationRepository
) : SuspendedBaseUseCase<Boolean, HiActionResponse> {

    /**
     * The HiActionResponse from the repository is passed straight back, so any failure must be
     * handled by the caller.
     */
    override suspend fun invoke(params: Boolean) = repository.setAutoOnStatus(params)
}
