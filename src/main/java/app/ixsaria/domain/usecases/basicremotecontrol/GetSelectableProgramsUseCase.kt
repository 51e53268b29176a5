/*
 * Exposes the selectable hearing instrument programs as a flow: the repository's
 * selectable-programs flow goes through GetProgramsUseCase, and null entries are removed from each
 * emitted list.
 */
package app.ixsaria.domain.usecases.basicremotecontrol

import app.ixsaria.domain.models.HiProgram
import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetSelectableProgramsUseCase @Inject constructor(
    private val getProgramsUseCase: GetProgramsUseCase,
    private val basicRemoteControlRepository: HiBasicRemoteControlRepository
) :
    FlowUnitBaseUseCase<List<HiProgram>> {
    /**
     * Each list is filtered on its own, so a list holding only nulls is emitted as an empty list,
     * not skipped.
     */
    override fun invoke(params: Unit): Flow<List<HiProgram>> = getProgramsUseCase(
        basicRemoteControlRepository.selectableProgramsFlow
    ).map { it.filterNotNull() }
}
