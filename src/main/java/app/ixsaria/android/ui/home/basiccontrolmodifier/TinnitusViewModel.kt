/*
 * Binds the tinnitus property aggregate to the shared home modifier base, which supplies all of
 * its slider behavior.
 */
package app.ixsaria.android.ui.home.basiccontrolmodifier

import app.ixsaria.android.di.ActiveProgramName

import app.ixsaria.android.di.AdvancedProperty

import app.ixsaria.android.ui.home.common.HomeModifierViewModel
import app.ixsaria.android.utils.SliderTrackerType
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.usecases.aggregates.PropertyAggregateUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetActiveProgramNameUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Unlike the CROS balance model, this model adds no flows or overrides beyond the tracker type.
 */
class TinnitusViewModel @Inject constructor(
    @AdvancedProperty.Tinnitus private val propertyAggregateUseCase: PropertyAggregateUseCase,
    private val ioDispatcher: CoroutineDispatcher,
    @ActiveProgramName.Basic getActiveProgramNameUseCase: GetActiveProgramNameUseCase,
    eventLogger: EventLogger,
    appLogger: AppLogger
) : HomeModifierViewModel(propertyAggregateUseCase, ioDispatcher, eventLogger, getActiveProgramNameUseCase, appLogger) {

    /**
     * Gives the base class a TINNITUS tag for slider analytics, where the CROS balance model
     * passes null.
     */
    override val analyticParamsType: SliderTrackerType = SliderTrackerType.TINNITUS
}
