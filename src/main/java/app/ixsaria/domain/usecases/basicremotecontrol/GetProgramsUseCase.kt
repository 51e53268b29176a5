/*
 * Combines an incoming flow of active program lists with the repository's selectable programs and
 * the paired group's private label, and emits again whenever any of the three emits. Each non-null
 * active program gets addDetails with a matching base program, looked up by its base type or, if
 * that is null, its frozen type. Null entries stay null, so list positions are kept.
 */
package app.ixsaria.domain.usecases.basicremotecontrol

import app.ixsaria.domain.models.HiProgram
import app.ixsaria.domain.models.HiProgramType
import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import app.ixsaria.domain.usecases.base.FlowBaseUseCase
import app.ixsaria.domain.usecases.pairing.GetPairedHiGroupUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class GetProgramsUseCase @Inject constructor(
	private val basicRemoteControlRepository: HiBasicRemoteControlRepository,
	private val getPairedHiGroupUseCase: GetPairedHiGroupUseCase
) : FlowBaseUseCase<Flow<List<HiProgram?>>, List<HiProgram?>> {

	override operator fun invoke(params: Flow<List<HiProgram?>>): Flow<List<HiProgram?>> {
		return combine(
			params,
			basicRemoteControlRepository.selectableProgramsFlow,
			getPairedHiGroupUseCase().map { it.privateLabel }
		) { activeProgramsList, selectablePrograms, privateEntityLabel ->
			// Fresh copies of the base programs, with their details cleared
			val defaultSelectablePrograms = selectablePrograms.filter { it.isBaseProgram }
				.map { it.copy() }
			activeProgramsList.map { program ->
				program?.let {
					val programType = program.baseProgramType ?: program.frozenProgramType
					program.addDetails(defaultSelectablePrograms.firstOrDefault(programType), privateEntityLabel)
				}
			}
		}
	}

	/**
	 * Returns the first program whose type equals programType. If nothing matches and a type was
	 * given, it builds a non-selectable base program for that type instead. So null can come back
	 * only when programType is null and no program matches it.
	 */
	private fun List<HiProgram>.firstOrDefault(programType: HiProgramType.Fitted?): HiProgram? {
		val program = firstOrNull { it.programType == programType }
		if (program == null && programType != null) {
			return HiProgram.nonSelectableHiBaseProgram(programType)
		}
		return program
	}

}
