/*
 * Emits the programs that can be deleted, but only after the advanced remote control component is
 * reported as started. Component states narrow to that one entry, and the first STARTED state
 * triggers one repository read.
 */
package app.ixsaria.domain.usecases.advancedRemoteControl

import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.models.HiComponentState
import app.ixsaria.domain.models.HiProgram
import app.ixsaria.domain.repositories.HiAdvancedRemoteControlRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetProgramsUseCase
import app.ixsaria.domain.usecases.componentManager.GetComponentStatesUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

class GetDeletableProgramUseCase @Inject constructor(
    private val getProgramsUseCase: GetProgramsUseCase,
    private val advancedRemoteControlRepository: HiAdvancedRemoteControlRepository,
    private val getComponentStatesUseCase: GetComponentStatesUseCase
) : FlowUnitBaseUseCase<List<HiProgram>> {
    override operator fun invoke(params: Unit): Flow<List<HiProgram>> {
        return getComponentStatesUseCase()
            .map {
                it[HiComponent.ADVANCED_REMOTE_CONTROL]
            }
            .distinctUntilChanged()
            .filter {
                // With the take(1) below, only the first STARTED state passes. Collection of
                // component states then ends, so a later stop and restart does not reload the
                // list.
                it == HiComponentState.STARTED
            }
            .take(1)
            .transformLatest {
                // The repository is read here, after the start, not when invoke is called. Its
                // result is wrapped in a one-value flow because the programs use case takes a
                // flow.
                emitAll(
                    getProgramsUseCase(
                        flowOf(advancedRemoteControlRepository.getDeletablePrograms())
                    )
                )
            }
            .map {
                // Null entries are dropped from each list before it reaches the caller.
                it.filterNotNull()
            }
    }
}
