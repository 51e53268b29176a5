/*
 * Emits the custom program slot status, recomputed whenever the selectable programs or the
 * persisted custom program information change. Null information means custom programs are not
 * supported.
 */
package app.ixsaria.domain.usecases.basicremotecontrol

import app.ixsaria.domain.models.CustomProgramSlots
import app.ixsaria.domain.models.HiProgramType
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class GetRemainingCustomProgramSlotsUseCase @Inject constructor(
	private val getPersistedCustomProgramsInformationUseCase: GetPersistedCustomProgramsInformationUseCase,
	private val getSelectableProgramsUseCase: GetSelectableProgramsUseCase
) : FlowUnitBaseUseCase<CustomProgramSlots> {

	override operator fun invoke(params: Unit): Flow<CustomProgramSlots> = combine(
		getSelectableProgramsUseCase(),
		getPersistedCustomProgramsInformationUseCase()
	) { programs, customProgramInformation ->
		if (customProgramInformation == null) {
			CustomProgramSlots.NotSupported
		} else {
			val maxSlotsAmount = customProgramInformation.total
			val perPrimaryProgramAmount = customProgramInformation.perBaseType
			// Remaining is the total minus the number of programs whose type is Custom; for
			// example, a total of 4 with 3 custom programs gives 1 remaining.
			val remainingAmount = maxSlotsAmount - programs.filter { it.programType is HiProgramType.Custom }.size
			// Only exactly zero maps to AllOccupied; every other count becomes RemainingSlots,
			// which carries both the remaining count and the total.
			when (remainingAmount) {
				0 -> CustomProgramSlots.AllOccupied(perPrimaryProgramAmount, maxSlotsAmount)
				else -> CustomProgramSlots.RemainingSlots(perPrimaryProgramAmount, remainingAmount, maxSlotsAmount)
			}
		}
	}
}
