package app.ixsaria.domain.usecases.rut

import app.ixsaria.domain.models.HiProgram
import app.ixsaria.domain.models.HiProgramType
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetActiveProgramUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Determines whether the currently active program in the device is based on DNN noise reduction.
 *
 * This use case returns true ONLY if:
 * 1. An active program exists.
 * 2. The program is NOT automatic.
 * 3. The program is related to DNN noise reduction.
 */
class IsActiveProgramBasedOnDnnUseCase @Inject constructor(
    private val activeProgramUseCase: GetActiveProgramUseCase
) : FlowUnitBaseUseCase<Boolean> {

    /**
     * Emits whether the active program meets the DNN program criteria.
     */
    override operator fun invoke(params: Unit): Flow<Boolean> {
        // A null program, meaning none is active, maps to false. An automatic program is rejected
        // before its type is checked, so an automatic DNN program still yields false. The factory
        // DNN type is matched only on programType, while the fitted one also matches through
        // baseProgramType.
        return activeProgramUseCase.invoke().map { program ->
            // True only for an active, non-automatic program that is DNN related.
            program != null
                    && !program.isAutomatic
                    && isRelatedToDnn(program)
        }
    }

    /**
     * Helper function to determine if a program is directly or indirectly related to DNN noise reduction.
     */
    private fun isRelatedToDnn(program: HiProgram): Boolean {
        // Matches either the program type itself or its base program type.
        return program.programType == HiProgramType.Factory.DNNNOISEREDUCTION
                || program.programType == HiProgramType.Fitted.DNN_NOISE_REDUCTION
                || program.baseProgramType == HiProgramType.Fitted.DNN_NOISE_REDUCTION
    }
}
