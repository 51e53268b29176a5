/*
 * Turns the inherited UI state into an equalizer row: each subclass names its band type, and
 * equalizerItemFlow pairs that type with the latest uiStateFlow value. Nothing is emitted until
 * isAvailableFlow has produced true once, because false values are filtered out before the
 * combine.
 */
package app.ixsaria.android.ui.home.adjustprogram

import app.ixsaria.android.compose.ui.adjustprogram.EqualizerItem
import app.ixsaria.android.compose.ui.adjustprogram.EqualizerItemType
import app.ixsaria.android.ui.home.common.HomeModifierViewModel
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.usecases.aggregates.PropertyAggregateUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetActiveProgramNameUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

abstract class EqualizerItemViewModel(
    propertyAggregateUseCase: PropertyAggregateUseCase,
    private val ioDispatcher: CoroutineDispatcher,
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
     * Read only inside the combine lambda, which runs on collection, so a subclass override is
     * already initialized when it is used.
     */
    internal abstract val equalizerItemType: EqualizerItemType

    private val isAvailableTriggeredFlow: Flow<Boolean> = isAvailableFlow.filter { it }

    /**
     * Consecutive items that compare equal are dropped, so repeated identical state does not
     * re-emit.
     */
    internal val equalizerItemFlow: Flow<EqualizerItem> = combine(
        uiStateFlow,
        isAvailableTriggeredFlow
    ) { uiState, isAvailableTriggered ->
        EqualizerItem(
            equalizerItemType,
            if (isAvailableTriggered) uiState else null
        )
    }.distinctUntilChanged()

}
