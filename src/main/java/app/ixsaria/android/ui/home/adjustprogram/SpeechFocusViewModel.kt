/*
 * Binds the shared adjust-program modifier view model to speech focus: the constructor forwards
 * the speech-focus-qualified property use case, the dispatcher, the active-program-name use case
 * and both loggers to the base class, and the two overrides pick the UI modifier type and the
 * analytics slider key.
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

class SpeechFocusViewModel @Inject constructor(
    @AdvancedProperty.SpeechFocus propertyAggregateUseCase: PropertyAggregateUseCase,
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
    override val adjustProgramModifierType: AdjustProgramModifierType = AdjustProgramModifierType.SpeechFocus
    /**
     * Slider events from this screen are tagged with the speech focus tracker type.
     */
    override val analyticParamsType = SliderTrackerType.SPEECH_FOCUS
}
