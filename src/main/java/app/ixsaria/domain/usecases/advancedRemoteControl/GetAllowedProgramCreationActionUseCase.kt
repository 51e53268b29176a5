package app.ixsaria.domain.usecases.advancedRemoteControl

import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetPersistedCustomProgramsInformationUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Gets a [Flow] of the allowed action to take when creating a new custom
 * program.  One of:
 * 1. [AllowedProgramCreationAction.SAVE_AS_NEW] - when there are no deletable
 * programs.
 * 2. [AllowedProgramCreationAction.REPLACE] - when the persisted slot
 * information is known and there are more deletable programs than slots per
 * base type.
 * 3. [AllowedProgramCreationAction.REPLACE_WHEN_SAME_BASE_PROGRAM] - otherwise.
 */
class GetAllowedProgramCreationActionUseCase @Inject constructor(
    val getDeletableProgramUseCase: GetDeletableProgramUseCase,
    val getPersistedCustomProgramsInformationUseCase: GetPersistedCustomProgramsInformationUseCase
) : FlowUnitBaseUseCase<AllowedProgramCreationAction> {

    /**
     * Recomputed whenever either the deletable list or the persisted slot information changes;
     * both must emit once first.
     */
    override operator fun invoke(params: Unit) = combine(
        getDeletableProgramUseCase.invoke(),
        getPersistedCustomProgramsInformationUseCase()
    ) { deletable, saved ->
        when {
            // Checked first, so an empty deletable list gives SAVE_AS_NEW even when slot
            // information is null.
            deletable.isEmpty() -> AllowedProgramCreationAction.SAVE_AS_NEW
            // Strictly greater: with perBaseType 2, three deletable programs give REPLACE, two
            // fall through.
            saved != null && deletable.size > saved.perBaseType ->
                AllowedProgramCreationAction.REPLACE
            else -> AllowedProgramCreationAction.REPLACE_WHEN_SAME_BASE_PROGRAM
        }
    }
}
