/*
 * Asks HiConfigurationRepository to update a timestamp and returns its HiActionResponse, and the
 * Unit parameter means callers supply no value.
 */
package app.ixsaria.domain.usecases.configuration

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.repositories.HiConfigurationRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class UpdateTimestampUseCase @Inject constructor(
    private val configurationRepository: HiConfigurationRepository
) : UnitSuspendedBaseUseCase<HiActionResponse> {

    override suspend fun invoke(params: Unit): HiActionResponse {
        // The repository's result is passed back unchanged.
        return configurationRepository.updateTimestamp()
    }
}
