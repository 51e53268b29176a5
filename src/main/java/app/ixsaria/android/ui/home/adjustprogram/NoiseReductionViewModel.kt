/*
 * Noise reduction slider: injects the NoiseReduction-qualified property aggregate and the Advanced
 * active-program use case and hands them to AdjustProgramModifierViewModel, supplying only the
 * modifier type and analytics tag.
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

class NoiseReductionViewModel @Inject constructor(
    @AdvancedProperty.NoiseReduction propertyAggregateUseCase: PropertyAggregateUseCase,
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
    /**
     * Identifies which adjust-program modifier this view model drives.
     */
    override val adjustProgramModifierType: AdjustProgramModifierType =
        AdjustProgramModifierType.NoiseReduction
    /**
     * Slider analytics for this screen are reported under the noise reduction tracker type.
     */
    override val analyticParamsType: SliderTrackerType = SliderTrackerType.NOISE_REDUCTION

}
