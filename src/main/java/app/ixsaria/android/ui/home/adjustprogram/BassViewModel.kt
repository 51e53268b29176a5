/*
 * Binds the bass-qualified aggregate use case and the advanced active-program name use case into
 * EqualizerItemViewModel. It fixes the item type to Bass and the slider tracking type to
 * FREQUENCY_BASS.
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

/**
 * The qualifier annotations pick which binding of the shared interface the injector supplies.
 * Swapping them would drive a different property.
 */
class BassViewModel @Inject constructor(
    @AdvancedProperty.Bass private val bassAggregateUseCase: PropertyAggregateUseCase,
    private val ioDispatcher: CoroutineDispatcher,
    @ActiveProgramName.Advanced getActiveProgramNameUseCase: GetActiveProgramNameUseCase,
    eventLogger: EventLogger,
    appLogger: AppLogger
) : EqualizerItemViewModel(
    bassAggregateUseCase,
    ioDispatcher,
    getActiveProgramNameUseCase,
    eventLogger,
    appLogger
) {

    /**
     * The type is narrowed to EqualizerItemType.Bass, so internal callers get the exact subtype
     * without a cast.
     */
    internal override val equalizerItemType: EqualizerItemType.Bass = EqualizerItemType.Bass
    override val analyticParamsType: SliderTrackerType = SliderTrackerType.FREQUENCY_BASS
}
