/*
 * Passes the repository's selectable programs to GetProgramsUseCase as the active list, so each
 * program gets the same details treatment. It then drops null entries to give a non-null list that
 * updates whenever that use case emits.
 */
package app.ixsaria.domain.usecases.basicremotecontrol

import app.ixsaria.domain.models.HiProgram
import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetSelectablePrograms @Inject constructor(
	private val getProgramsUseCase: GetProgramsUseCase,
	private val basicRemoteControlRepository: HiBasicRemoteControlRepository,
) : FlowUnitBaseUseCase<List<HiProgram>> {

	override operator fun invoke(params: Unit): Flow<List<HiProgram>> =
		getProgramsUseCase(basicRemoteControlRepository.selectableProgramsFlow)
			.map { it.filterNotNull() }
}
