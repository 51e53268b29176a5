/*
 * View model for the Dynamic modifier of the program-adjust screen. It hands its injected use
 * cases, dispatcher and loggers unchanged to AdjustProgramModifierViewModel and adds only the
 * modifier type and slider tracker type.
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
 * The qualifier annotations choose which bindings of PropertyAggregateUseCase and
 * GetActiveProgramNameUseCase are injected here, and ioDispatcher is also kept as a property of
 * this class.
 */
class DynamicViewModel @Inject constructor(
    @AdvancedProperty.Dynamic propertyAggregateUseCase: PropertyAggregateUseCase,
    private val ioDispatcher: CoroutineDispatcher,
    @ActiveProgramName.Advanced getActiveProgramNameUseCase: GetActiveProgramNameUseCase,
    eventLogger: EventLogger,
    appLogger: AppLogger,
) : AdjustProgramModifierViewModel(
    propertyAggregateUseCase,
    ioDispatcher,
    getActiveProgramNameUseCase,
    eventLogger,
    appLogger,
) {
    override val adjustProgramModifierType: AdjustProgramModifierType
        get() = AdjustProgramModifierType.Dynamic

    /**
     * Always DYNAMIC, paired with the Dynamic modifier type above.
     */
    override val analyticParamsType: SliderTrackerType
        get() = SliderTrackerType.DYNAMIC
}
