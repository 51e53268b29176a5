/*
 * Sealed base for the adjust-program modifier view models, which hands its dependencies to
 * HomeModifierViewModel. The superclass takes eventLogger before getActiveProgramNameUseCase, so
 * those two are swapped on the way up.
 */
package app.ixsaria.android.ui.home.adjustprogram

import app.ixsaria.android.compose.ui.adjustprogram.AdjustProgramModifierType
import app.ixsaria.android.ui.home.common.HomeModifierViewModel
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.usecases.aggregates.PropertyAggregateUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetActiveProgramNameUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

sealed class AdjustProgramModifierViewModel(
    propertyAggregateUseCase: PropertyAggregateUseCase,
    ioDispatcher: CoroutineDispatcher,
    getActiveProgramNameUseCase: GetActiveProgramNameUseCase,
    eventLogger: EventLogger,
    appLogger: AppLogger
) : HomeModifierViewModel(
    propertyAggregateUseCase,
    ioDispatcher,
    eventLogger,
    getActiveProgramNameUseCase,
    appLogger
) {

    /**
     * The superclass constructor runs first, so isAvailableFlow already exists here. False
     * emissions are dropped, so collectors see nothing when availability turns off.
     */
    val isAvailableTriggeredFlow: Flow<Boolean> = AvailableFilterFlow(this.isAvailableFlow)

    /**
     * Each concrete subclass must state which modifier it represents.
     */
    abstract val adjustProgramModifierType: AdjustProgramModifierType
}
