package app.ixsaria.domain.usecases.configuration

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.repositories.HiAcceptEndCallOrStreamConfigurationRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

/**
 * A UseCase which sets the Accept/End Call Configuration's status.
 * The status can be enabled when the value is true and disabled when
 * the value is false.
 */
class SetAcceptEndCallOrStreamStatusUseCase @Inject constructor(
    private val repository: HiAcceptEndCallOrStreamConfigurationRepository
) : SuspendedBaseUseCase<Boolean, HiActionResponse> {

    /**
     * The repository's HiActionResponse reaches the caller unchanged; this use case neither checks
     * it for failure nor retries the write.
     */
    override suspend fun invoke(params: Boolean) =
        repository.setAcceptEndCallOrStreamStatus(params)
}
