/*
 * Reads the stored dual volume mode choice from preferences as a Flow of Boolean.
 */
package app.ixsaria.domain.usecases.basicremotecontrol

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetDualVolumeModeSelectedUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : FlowUnitBaseUseCase<Boolean> {
    /**
     * Only a Flow is promised, so callers must collect it to get the setting.
     */
    override operator fun invoke(params: Unit): Flow<Boolean> =
        preferencesRepository.dualVolumeModeSelected.valueFlow
}
