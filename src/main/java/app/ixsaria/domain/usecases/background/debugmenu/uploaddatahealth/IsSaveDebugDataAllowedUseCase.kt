/*
 * Reports, as a flow, whether logging of health record uploads is allowed by the health
 * preferences.
 */
package app.ixsaria.domain.usecases.background.debugmenu.uploaddatahealth

import app.ixsaria.domain.repositories.health.HealthPreferencesRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class IsSaveDebugDataAllowedUseCase @Inject constructor(
    private val preferencesRepository: HealthPreferencesRepository
) : FlowUnitBaseUseCase<Boolean> {

    override fun invoke(params: Unit): Flow<Boolean> {
        // One of the two flags the logging base checks before writing any debug data.
        return preferencesRepository.isAllowedLogHealthRecordsUpload().valueFlow
    }
}
