/*
 * Deletes a hearing program, then waits until the selectable-program list agrees with the result
 * before returning it.
 */
package app.ixsaria.domain.usecases.basicremotecontrol

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiProgram
import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class DeleteProgramUseCase @Inject constructor(
    private val basicRemoteControlRepository: HiBasicRemoteControlRepository
) : SuspendedBaseUseCase<HiProgram, HiActionResponse> {

    /**
     * Deletes the given hearing program and waits until it is no longer selectable.
     * @param params represents HiProgram to delete.
     */
    override suspend fun invoke(params: HiProgram): HiActionResponse {
        // combine emits only after both sources have produced a value, and again on each new
        // program list. For example, deleting id 3 while the list is [1, 3] yields null, which is
        // filtered out; a later list of [1] yields the Success.
        return combine(
            deleteProgram(params),
            basicRemoteControlRepository.selectableProgramsFlow
                .map { list -> list.map { it.id } }
        ) { response, selectableProgramKeys ->
            // Program is successfully deleted, but the program is still selectable
            if (response is HiActionResponse.Success && selectableProgramKeys.contains(params.id)) {
                null
            } else {
                // A failure is returned at once, whatever the list holds.
                response
            }
        }
            .filterNotNull()
            .first()
    }

    /**
     * Wraps the suspending delete in a cold flow, so it runs only when combine collects it;
     * first() then cancels both sources.
     */
    private fun deleteProgram(params: HiProgram): Flow<HiActionResponse> = flow {
        emit(basicRemoteControlRepository.deleteProgram(params))
    }
}
