/*
 * Turns two boolean flows into calls that start or stop location updates. Whenever either flow
 * emits, the latest pair is checked: both true subscribes to updates, anything else unsubscribes.
 * The returned flow only emits Unit, so nothing happens until something collects it.
 */
package app.ixsaria.domain.usecases.location

import app.ixsaria.domain.usecases.background.GetIsAppInForegroundFlowUseCase
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import app.ixsaria.domain.usecases.hifinder.IsFindMyHearingAidsAndGlobalLocationEnabledUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class TrackLocationStateUseCase(
    val isFindMyHearingAidsAndGlobalLocationEnabledUseCase: IsFindMyHearingAidsAndGlobalLocationEnabledUseCase,
    private val subscribeToLocationUpdatesUseCase: SubscribeToLocationUpdatesUseCase,
    private val unsubscribeFromLocationUpdatesUseCase: UnsubscribeFromLocationUpdatesUseCase,
    private val isAppInForegroundFlowUseCase: GetIsAppInForegroundFlowUseCase
) : FlowUnitBaseUseCase<Unit> {

    /**
     * combine runs the lambda only after both sources have emitted at least once. For example,
     * enabled=true with foreground=false calls unsubscribe, and a later foreground=true then calls
     * subscribe.
     */
    override operator fun invoke(params: Unit): Flow<Unit> =
        combine(
            isFindMyHearingAidsAndGlobalLocationEnabledUseCase(),
            isAppInForegroundFlowUseCase()
        ) { isFindMyHearingAidsAndGlobalLocationEnabled, isAppInForeground ->
            if (isFindMyHearingAidsAndGlobalLocationEnabled && isAppInForeground) {
                subscribeToLocationUpdatesUseCase()
            } else {
                unsubscribeFromLocationUpdatesUseCase()
            }
        }
}
