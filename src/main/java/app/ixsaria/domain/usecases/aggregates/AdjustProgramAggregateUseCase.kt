package app.ixsaria.domain.usecases.aggregates

import app.ixsaria.domain.usecases.advancedRemoteControl.GetAllowedProgramCreationActionUseCase
import app.ixsaria.domain.usecases.advancedRemoteControl.GetCanSaveCustomProgramUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetAdvancedActiveProgramUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetAdvancedRemoteControlAvailabilityUseCase

import javax.inject.Inject

/**
 * Aggregate use case for program adjustment functionality.
 * Groups the use cases for active program retrieval, remote control availability checks,
 * and program creation capabilities.
 * @property getAdvancedActiveProgramUseCase Provides the current active program
 * @property getAdvancedRemoteControlAvailabilityUseCase Checks if advanced remote control is available
 * @property getCanSaveCustomProgramUseCase Tells whether a custom program can be saved
 * @property getAllowedProgramCreationActionUseCase Determines the allowed program creation action
 */
data class AdjustProgramAggregateUseCase @Inject constructor(
    val getAdvancedActiveProgramUseCase: GetAdvancedActiveProgramUseCase,
    val getAdvancedRemoteControlAvailabilityUseCase: GetAdvancedRemoteControlAvailabilityUseCase,
    val getCanSaveCustomProgramUseCase: GetCanSaveCustomProgramUseCase,
    val getAllowedProgramCreationActionUseCase: GetAllowedProgramCreationActionUseCase,
) {
}
