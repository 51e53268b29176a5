/*
 * Replaces a program from the client side in two steps. It looks up the program with the given id
 * in the first list emitted by the selectable-programs flow and deletes it. Only if the delete
 * succeeds does it save a new custom program under the given name.
 */
package app.ixsaria.domain.usecases.advancedRemoteControl

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.DeleteProgramUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetSelectableProgramsUseCase
import kotlinx.coroutines.flow.first
import javax.inject.Inject

class ReplaceProgramManuallyUseCase @Inject constructor(
    private val getSelectableProgramsUseCase: GetSelectableProgramsUseCase,
    private val deleteProgramUseCase: DeleteProgramUseCase,
    private val saveCustomProgramUseCase: SaveNewCustomProgramUseCase
) : SuspendedBaseUseCase<ReplaceProgramManuallyUseCase.Params, HiActionResponse> {

    data class Params(
        val programToDeleteId: Int,
        val newProgramName: String
    )

    override suspend operator fun invoke(params: Params): HiActionResponse {
        // Throws NoSuchElementException when no selectable program has the given id
        val program = getSelectableProgramsUseCase().first().first { it.id == params.programToDeleteId }
        val result = deleteProgramUseCase(program)
        /**
         * Any result other than Success ends the call here, so no new program is saved. The caller
         * gets a fresh Fail, not the delete's own response.
         */
        if (result != HiActionResponse.Success) {
            return HiActionResponse.Fail()
        }
        return saveCustomProgramUseCase(params.newProgramName)
    }
}
