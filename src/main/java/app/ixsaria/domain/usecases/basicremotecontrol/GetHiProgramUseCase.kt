/*
 * Emits the selectable program whose id equals params each time the program list changes.
 */
package app.ixsaria.domain.usecases.basicremotecontrol

import app.ixsaria.domain.models.HiProgram
import app.ixsaria.domain.usecases.base.FlowBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class GetHiProgramUseCase @Inject constructor(
    private val getSelectableProgramsUseCase: GetSelectableProgramsUseCase,
) : FlowBaseUseCase<Int, HiProgram?> {
    /**
     * If ids repeat, the first match wins; filterNotNull drops lists with no match, so nothing is
     * emitted for them.
     */
    override fun invoke(params: Int) = getSelectableProgramsUseCase()
        .map { hiPrograms ->
            hiPrograms.firstOrNull { hiProgram ->
                hiProgram.id == params
            }
        }
        .filterNotNull()
}
