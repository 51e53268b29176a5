/*
 * Specialises the adjust-program modifier view model for volume: the constructor hands the
 * volume-qualified property use case, the dispatcher, the active-program-name use case and both
 * loggers to the base class, and the overrides choose the Volume modifier type and the program
 * volume analytics key.
 */
package app.ixsaria.android.ui.home.adjustprogram

import app.ixsaria.android.di.ActiveProgramName

import app.ixsaria.android.di.AdvancedProperty

import app.ixsaria.android.compose.ui.adjustprogram.AdjustProgramModifierType
import app.ixsaria.android.utils.SliderTrackerType
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.usecases.aggregates.PropertyAggregateUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetActiveProgramNameUseCase

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Apart from the qualifier and the overrides, this matches SpeechFocusViewModel.
 */
class VolumeViewModel @Inject constructor(
    @AdvancedProperty.Volume propertyAggregateUseCase: PropertyAggregateUseCase,
    private val ioDispatcher: CoroutineDispatcher,
    @ActiveProgramName.Advanced getActiveProgramNameUseCase: GetActiveProgramNameUseCase,
    eventLogger: EventLogger,
    appLogger: AppLogger
) : AdjustProgramModifierViewModel(
    propertyAggregateUseCase,
    ioDispatcher,
    getActiveProgramNameUseCase,
    eventLogger,
    appLogger
) {
    override val adjustProgramModifierType: AdjustProgramModifierType = AdjustProgramModifierType.Volume
    override val analyticParamsType = SliderTrackerType.PROGRAM_VOLUME
}
