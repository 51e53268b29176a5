/*
 * Builds the success message shown after a custom program is saved or replaced, as a flow that
 * emits again when slot counts or allowed actions change. descriptionFlow picks one of two flows
 * built once at construction. The save flow uses remaining slots only. The replace flow combines
 * the base-program limit check, the remaining slots and the deletable programs. Both flows use
 * successSavingDescription to turn a slot state into a description.
 */
package app.ixsaria.android.ui.home.savenewprogram

import app.ixsaria.android.ui.home.adjustprogram.OperationSuccessfulDescription
import app.ixsaria.android.ui.home.adjustprogram.RemainingSlots
import app.ixsaria.domain.models.CustomProgramSlots
import app.ixsaria.domain.usecases.advancedRemoteControl.AllowedProgramCreationAction
import app.ixsaria.domain.usecases.advancedRemoteControl.GetAllowedProgramCreationActionUseCase
import app.ixsaria.domain.usecases.advancedRemoteControl.GetDeletableProgramUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetRemainingCustomProgramSlotsUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.programname.GetProgramNameUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class OperationSuccessfulDescriptionResolver @Inject constructor(
    getDeletableProgramUseCase: GetDeletableProgramUseCase,
    getAllowedProgramCreationActionUseCase: GetAllowedProgramCreationActionUseCase,
    getRemainingCustomProgramSlotsUseCase: GetRemainingCustomProgramSlotsUseCase,
    private val getProgramNameUseCase: GetProgramNameUseCase,
) {
    /**
     * True only for REPLACE_WHEN_SAME_BASE_PROGRAM; any other allowed action counts as the limit
     * not being reached.
     */
    private val isBaseProgramLimitReachedFlow =
        getAllowedProgramCreationActionUseCase()
            .map { it == AllowedProgramCreationAction.REPLACE_WHEN_SAME_BASE_PROGRAM }

    /**
     * combine emits nothing until all three sources have emitted once, then emits again on each
     * change of any of them.
     */
    private val operationSuccessfulDescriptionForReplaceFlow =
        combine(
            isBaseProgramLimitReachedFlow,
            getRemainingCustomProgramSlotsUseCase(),
            getDeletableProgramUseCase(),
        ) { isBaseProgramLimitReached, remainingCustomProgramSlots, deletablePrograms ->
            if (isBaseProgramLimitReached) {
                // The name comes from the first deletable program's base program, and is null when
                // the list is empty or that program has no base program.
                OperationSuccessfulDescription.BaseProgramLimitReached(
                    deletablePrograms.firstOrNull()?.baseProgram?.let { getProgramNameUseCase(it) },
                    remainingCustomProgramSlots.perBaseProgramSlots,
                )
            } else {
                successSavingDescription(remainingCustomProgramSlots)
            }
        }

    private val operationSuccessfulDescriptionForSaveFlow =
        getRemainingCustomProgramSlotsUseCase().map { successSavingDescription(it) }

    fun descriptionFlow(forReplace: Boolean) =
        if (forReplace) operationSuccessfulDescriptionForReplaceFlow else operationSuccessfulDescriptionForSaveFlow

    /**
     * Any slot state other than AllOccupied or RemainingSlots maps to null, so callers must handle
     * a missing description.
     */
    internal fun successSavingDescription(customProgramSlots: CustomProgramSlots) = when (customProgramSlots) {
        is CustomProgramSlots.AllOccupied ->
            OperationSuccessfulDescription.ProgramLimitReached(customProgramSlots.total)

        is CustomProgramSlots.RemainingSlots -> {
            // For example, remaining 2, occupied 3 and total 5 are copied unchanged into the UI
            // model.
            val remainingSlots = RemainingSlots(
                remaining = customProgramSlots.remaining,
                occupied = customProgramSlots.occupied,
                total = customProgramSlots.total,
            )
            OperationSuccessfulDescription.ProgramSlotsRemaining(remainingSlots)
        }

        else -> null
    }
}
