/*
 * Hands on the repository's Boolean StateFlow that says whether another custom program may be
 * saved.
 */
package app.ixsaria.domain.usecases.advancedRemoteControl

import app.ixsaria.domain.repositories.HiAdvancedRemoteControlRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

/**
 * Returns flow of whether a new custom program can be saved.
 */
class GetCanSaveCustomProgramUseCase @Inject constructor(
    private val advancedRemoteControlRepository: HiAdvancedRemoteControlRepository
) : StateFlowUnitBaseUseCase<Boolean> {

    /**
     * The decision is made in the repository. This call ignores its Unit argument and returns the
     * flow read from that property.
     */
    override operator fun invoke(params: Unit): StateFlow<Boolean> =
        advancedRemoteControlRepository.canSaveNewProgramFlow
}
