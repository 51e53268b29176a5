/*
 * Binds the mid-frequency equalizer band: the Middle-qualified property aggregate and the Advanced
 * active-program use case are injected and passed unchanged to EqualizerItemViewModel, which
 * builds the item flow.
 */
package app.ixsaria.android.ui.home.adjustprogram

import app.ixsaria.android.di.ActiveProgramName

import app.ixsaria.android.di.AdvancedProperty

import app.ixsaria.android.compose.ui.adjustprogram.EqualizerItemType
import app.ixsaria.android.utils.SliderTrackerType
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.usecases.aggregates.PropertyAggregateUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetActiveProgramNameUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class MiddleViewModel @Inject constructor(
    @AdvancedProperty.Middle private val middleAggregateUseCase: PropertyAggregateUseCase,
    private val ioDispatcher: CoroutineDispatcher,
    @ActiveProgramName.Advanced getActiveProgramNameUseCase: GetActiveProgramNameUseCase,
    eventLogger: EventLogger,
    appLogger: AppLogger
) : EqualizerItemViewModel(
    middleAggregateUseCase,
    ioDispatcher,
    getActiveProgramNameUseCase,
    eventLogger,
    appLogger
) {
    /**
     * Narrowed to EqualizerItemType.Middle, the type tag attached to every emitted item.
     */
    internal override val equalizerItemType: EqualizerItemType.Middle = EqualizerItemType.Middle
    /**
     * Tags this slider's analytics as the middle frequency band.
     */
    override val analyticParamsType: SliderTrackerType = SliderTrackerType.FREQUENCY_MIDDLE

}
