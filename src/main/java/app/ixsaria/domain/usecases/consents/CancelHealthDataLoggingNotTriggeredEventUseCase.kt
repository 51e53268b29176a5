/*
 * Forwards a call with a Unit parameter to the background manager's
 * cancelHealthDataLoggingNotTriggeredEvent; it returns nothing and keeps no state.
 */
package app.ixsaria.domain.usecases.consents

import app.ixsaria.domain.background.BackgroundManager
import app.ixsaria.domain.usecases.base.UnitBaseUseCase

import javax.inject.Inject

class CancelHealthDataLoggingNotTriggeredEventUseCase @Inject constructor(
    private val backgroundManager: BackgroundManager
): UnitBaseUseCase<Unit> {
    override operator fun invoke(params: Unit) {
        backgroundManager.cancelHealthDataLoggingNotTriggeredEvent()
    }
}
