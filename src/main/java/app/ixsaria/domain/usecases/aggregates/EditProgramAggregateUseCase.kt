/*
 * Bundles four use cases into one object built by the injector, so a consumer takes them as one
 * dependency and calls each through its property.
 */
package app.ixsaria.domain.usecases.aggregates

import app.ixsaria.domain.usecases.basicremotecontrol.GetHiProgramUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetSelectableProgramsUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.RenameProgramUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.programname.GetProgramNameByProgramIdUseCase

import javax.inject.Inject

data class EditProgramAggregateUseCase @Inject
constructor(
    val renameProgramUseCase: RenameProgramUseCase,
    val getSelectableProgramsUseCase: GetSelectableProgramsUseCase,
    val getHiProgramUseCase: GetHiProgramUseCase,
    val getProgramNameByProgramIdUseCase: GetProgramNameByProgramIdUseCase
)
