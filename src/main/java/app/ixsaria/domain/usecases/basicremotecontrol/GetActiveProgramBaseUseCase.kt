/*
 * Defines the shared flow of the active program, with a base program type supplied by each
 * subclass. The repository's active program is paired with the latest type, which is written into
 * the program before it goes through the programs use case. That case gets it as a one-element
 * list, and the first result is returned or null.
 */
package app.ixsaria.domain.usecases.basicremotecontrol

import app.ixsaria.domain.models.HiProgram
import app.ixsaria.domain.models.HiProgramType
import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

abstract class GetActiveProgramBaseUseCase(
    private val getProgramsUseCase: GetProgramsUseCase,

    private val basicRemoteControlRepository: HiBasicRemoteControlRepository,
) : FlowUnitBaseUseCase<HiProgram?> {


    /**
     * Combine waits until both flows have emitted once, then emits again whenever either one
     * changes. A null active program yields null and is still passed on.
     */
    override fun invoke(params: Unit) = basicRemoteControlRepository.activeProgramFlow
            .combine(getBaseHiProgramTypeFlow()) { program, fitted ->
                program?.apply {
                    // The apply call writes the type into the program object the repository
                    // emitted, not into a new one.
                    frozenProgramType = fitted
                }
            }
            // the active program is passed as a one-element list and the first result is taken back
            .let { getProgramsUseCase(params = it.map { listOf(it) }) }
            .map { it.firstOrNull() }


    /**
     * Each emission becomes the frozenProgramType of the next active program value.
     */
    protected abstract fun getBaseHiProgramTypeFlow(): Flow<HiProgramType.Fitted?>

}
