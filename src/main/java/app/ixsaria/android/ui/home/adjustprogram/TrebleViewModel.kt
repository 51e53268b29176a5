/*
 * Specialises the equalizer item view model for treble: the qualifier on the first parameter
 * selects the treble property use case, which the constructor passes with the dispatcher, the
 * active-program-name use case and both loggers to the base class.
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

class TrebleViewModel @Inject constructor(
    @AdvancedProperty.Treble private val trebleAggregateUseCase: PropertyAggregateUseCase,
    private val ioDispatcher: CoroutineDispatcher,
    @ActiveProgramName.Advanced getActiveProgramNameUseCase: GetActiveProgramNameUseCase,
    eventLogger: EventLogger,
    appLogger: AppLogger
) : EqualizerItemViewModel(
    trebleAggregateUseCase,
    ioDispatcher,
    getActiveProgramNameUseCase,
    eventLogger,
    appLogger
) {
    /**
     * Declared internal, so this override is visible only inside its module.
     */
    internal override val equalizerItemType = EqualizerItemType.Treble
    /**
     * Treble slider analytics use the frequency treble key.
     */
    override val analyticParamsType = SliderTrackerType.FREQUENCY_TREBLE
}
