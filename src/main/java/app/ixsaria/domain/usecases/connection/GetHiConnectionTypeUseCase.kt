/*
 * Passes the repository's stored connection type flow through unchanged, so callers see whatever
 * that flow emits.
 */
package app.ixsaria.domain.usecases.connection

import app.ixsaria.domain.models.HiConnectionType
import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Returns the type of connection currently in use
 */
class GetHiConnectionTypeUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : FlowUnitBaseUseCase<HiConnectionType> {

    /**
     * The Unit params argument is ignored, and no mapping, filtering or default value is applied
     * here.
     */
    override operator fun invoke(params: Unit): Flow<HiConnectionType> =
        preferencesRepository.currentHiConnectionType.valueFlow
}
