package app.ixsaria.domain.usecases.aggregates

import app.ixsaria.domain.usecases.basicremotecontrol.GetProgramsOnToggleUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetRemoteControlDeviceStatesUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetSelectableProgramsUseCase
import app.ixsaria.domain.usecases.pairing.GetPairedHiGroupUseCase

import javax.inject.Inject

/**
 * Aggregate holding all use cases necessary to show the program list.
 *
 * @property getSelectableProgramsUseCase returns the currently selectable programs
 * @property getProgramsOnToggleUseCase returns the programs on toggle
 * @property getPairedHiGroupUseCase returns the paired hearing instrument group
 * @property getDeviceStatesUseCase returns the states of the remote control devices
 */
data class ProgramListAggregateUseCase @Inject constructor(
    val getSelectableProgramsUseCase: GetSelectableProgramsUseCase,
    val getProgramsOnToggleUseCase: GetProgramsOnToggleUseCase,
    val getPairedHiGroupUseCase: GetPairedHiGroupUseCase,
    val getDeviceStatesUseCase: GetRemoteControlDeviceStatesUseCase
)
