/*
 * Writes the accept/end call or stream setting to true through the repository and returns its
 * HiActionResponse, whatever value the device currently reports.
 */
package app.ixsaria.domain.usecases.configuration

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.repositories.HiAcceptEndCallOrStreamConfigurationRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase

import javax.inject.Inject

class FixAcceptEndCallOrStreamMismatchUseCase @Inject constructor(
    private val repository: HiAcceptEndCallOrStreamConfigurationRepository,
) :
    UnitSuspendedBaseUseCase<HiActionResponse> {
    override suspend fun invoke(params: Unit) = repository.setAcceptEndCallOrStreamStatus(true)
}
